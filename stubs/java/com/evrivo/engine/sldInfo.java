package com.evrivo.engine;

public class sldInfo {
    public String getText(int p0, int p1) {
        return null;
    }
}
