package com.evrivo.pons.basic.french_german;

public class Language {
    public static final Language Chinese = new Language();
    public static Language fromCode(String p0) {
        return null;
    }
    public static Language fromLocale(String p0) {
        return null;
    }
    public int getId() {
        return 0;
    }
}
