package com.evrivo.engine;

public class sldStr {
    public static int strWLen(char[] p0) {
        return 0;
    }
}
