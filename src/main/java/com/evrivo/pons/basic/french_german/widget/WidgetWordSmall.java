package com.evrivo.pons.basic.french_german.widget;

import android.content.Context;

import com.evrivo.pons.basic.french_german.R;

public class WidgetWordSmall extends WidgetWord {
    /**
     * Passed to the superclass constructor.
     */
    public static final String WIDGET_NAME = "small";

    public WidgetWordSmall() {
        super(WIDGET_NAME);
    }

    @Override
    protected int getLayoutMessage(Context context) {
        return R.layout.widget_small_message;
    }

    @Override
    protected int getLayout(Context context, boolean updating) {
        return updating ? R.layout.widget_small_updating : R.layout.widget_small;
    }

    @Override
    protected int getLayoutRTL(Context context, boolean updating, boolean wordToRl, boolean definitionToRl) {
        // Both-RTL must be tested first; checking wordToRl alone first would send the combined
        // case to the word-only layout.
        if (wordToRl && definitionToRl) {
            return updating ? R.layout.widget_small_updating_rtl_all : R.layout.widget_small_rtl_all;
        } else if (wordToRl) {
            return updating ? R.layout.widget_small_updating_rtl_word : R.layout.widget_small_rtl_word;
        } else {
            // Reached whenever wordToRl is false, including when definitionToRl is also false,
            // so a call with both flags false still gets the definition-RTL layout.
            return updating ? R.layout.widget_small_updating_rtl_definition : R.layout.widget_small_rtl_definition;
        }
    }
}
