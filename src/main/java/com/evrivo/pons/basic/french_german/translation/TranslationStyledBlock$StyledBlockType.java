package com.evrivo.pons.basic.french_german.translation;

/**
 * The constructor only ever assigns the first three values.
 */
public enum TranslationStyledBlock$StyledBlockType
    {
        BlockTypeText,
        BlockTypePhonetic,
        BlockTypeMetaData,
        BlockTypeMorphoNoPressed
    }
