package com.evrivo.wrappers.morphology;

import com.evrivo.engine.IDictionaryInfo;

/**
 * Information about an open morphology: the forms file's name and its number of forms.
 */
public class MorphoDictionaryInfo implements IDictionaryInfo {
    private final JNIMorphoData data;

    public MorphoDictionaryInfo(JNIMorphoData data) {
        this.data = data;
    }

    /** The forms file's name for every field code. */
    public String getText(int language, int code) {
        // Gives an empty string, not null, both before open and when the engine has no file name.
        return data.engine == null || data.engine.getFileName() == null ? "" : data.engine.getFileName();
    }

    /** Morphology has no dictionary id of its own. */
    public int getDictID() {
        return -1;
    }

    public int getNumberOfWords() {
        // 0 before the first open; after that, the engine's form count.
        return data.engine == null ? 0 : data.engine.getFormCount();
    }
}
