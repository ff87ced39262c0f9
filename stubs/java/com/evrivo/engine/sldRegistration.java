package com.evrivo.engine;

public class sldRegistration {
    public sldRegistration() {
    }
    public boolean registerSerialNumber(String p0, String p1) {
        return false;
    }
    public boolean isBundle() {
        return false;
    }
    public int getBaseDictID() {
        return 0;
    }
}
