package com.evrivo.pons.basic.french_german;

import com.evrivo.engine.sldTree;

public class MorphologyTree extends sldTree {
    public MorphologyTree(boolean p0) {
    }
}
