package com.evrivo.pons.basic.french_german.translation.formatter;

/**
 * Whether table metadata renders inline (VISIBLE) or collapses into a link (GONE).
 */
public enum TranslationFormatter$TableState {
    GONE,
    VISIBLE
}
