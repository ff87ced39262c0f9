package com.evrivo.pons.basic.french_german;

import com.evrivo.morphology.WordForm;

public class MorphoState {
    public MorphoState(MorphoState p0) {
    }
    public boolean resolved;
    public int formIndex;
    public int displayIndex;
    public String word;
    public WordForm[] forms;
    public int getType() {
        return 0;
    }
}
