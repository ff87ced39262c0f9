package com.evrivo.wrappers.morphology;

import com.evrivo.engine.IDictionaryInfo;

public class MorphoDictionaryInfo implements IDictionaryInfo {
    public MorphoDictionaryInfo(JNIMorphoData p0) {
    }
    public String getText(int p0, int p1) {
        return null;
    }
    public int getDictID() {
        return 0;
    }
    public int getNumberOfWords() {
        return 0;
    }
}
