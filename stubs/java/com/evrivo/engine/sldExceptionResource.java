/*
 * Stand-in for the maker's native dictionary engine: a base resource that cannot be read
 * (the code tells which).
 */
package com.evrivo.engine;

public class sldExceptionResource extends RuntimeException {
    private final int code;

    public sldExceptionResource(int code) {
        super("resource error " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
