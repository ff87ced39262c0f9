package com.evrivo.engine;

public interface sldTranslatorListener {
    boolean getRegistrationData(int p0, int[] p1);
    void saveRegistrationData(int p0, int[] p1);
    boolean translate(sldInfo p0, sldTree p1, char[] p2, int p3, int p4);
}
