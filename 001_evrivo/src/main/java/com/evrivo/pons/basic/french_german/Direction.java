package com.evrivo.pons.basic.french_german;

public class Direction {
    public Direction(int p0, int p1) {
    }
    public Direction(String p0) {
    }
    public String getCode() {
        return null;
    }
    public Language getSourceLanguage() {
        return null;
    }
    public Language getTargetLanguage() {
        return null;
    }
}
