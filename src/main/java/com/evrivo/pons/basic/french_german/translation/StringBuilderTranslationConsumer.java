/*
 * Collects appended text in one growing StringBuilder; getContent hands back that builder itself,
 * so text appended later still shows through it.
 */
package com.evrivo.pons.basic.french_german.translation;

/**
 * Implementation TranslationConsumer, that uses StringBuilder
 */
public class StringBuilderTranslationConsumer implements TranslationConsumer
{
    private StringBuilder buffer;

    public StringBuilderTranslationConsumer()
    {
        buffer = new StringBuilder();
    }

    @Override
    public final CharSequence getContent()
    {
        return buffer;
    }

    @Override
    public final void append(CharSequence input)
    {
        buffer.append(input);
    }
}
