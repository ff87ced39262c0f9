/*
 * Stand-in for the maker's native dictionary engine: a base resource that cannot be read
 * (the code tells which).
 */
package com.evrivo.engine;

public class sldExceptionResource extends RuntimeException {
    public sldExceptionResource(int code) {
        super("resource error " + code);
    }
}
