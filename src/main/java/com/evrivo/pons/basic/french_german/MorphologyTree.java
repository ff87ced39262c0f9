package com.evrivo.pons.basic.french_german;

import com.evrivo.engine.sldTree;

/**
 * Fixed style of the morphology text: plain for the words, italic and coloured for form names.
 */
public class MorphologyTree extends sldTree {
    public MorphologyTree(boolean formName) {
        super(false, formName, false, 0, formName ? 0x00008B : 0, 0, 0, 11);
    }
}
