package com.evrivo.pons.basic.french_german.translation;

/**
 * Defines a consumer object for accepting and storing
 * output during translation process.
 *
 */
public interface TranslationConsumer
{
    /**
     * Returns everything appended so far, in order.
     */
    CharSequence getContent();
    void append(CharSequence line);
}
