package com.evrivo.morphology.jni;

public class Native {
    public Native() {
    }
    public int open(String p0, String p1) {
        return 0;
    }
    public void close() {
    }
    public String[] getBaseForms(String p0) {
        return null;
    }
}
