package com.evrivo.pons.basic.french_german;

public class Bundle {
    public Dictionary getDictionaryById(int p0) {
        return null;
    }
    public Dictionary getDictionaryByDirection(Direction p0) {
        return null;
    }
    public Dictionary getDefaultDictionary() {
        return null;
    }
    public Dictionary getDictionaryFor(Direction p0) {
        return null;
    }
    public Dictionary getDictionary(int p0) {
        return null;
    }
    public Dictionary findDictionary(int p0) {
        return null;
    }
    public Dictionary get(int p0) {
        return null;
    }
    public Dictionary getCurrent() {
        return null;
    }
}
