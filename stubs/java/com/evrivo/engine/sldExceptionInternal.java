/*
 * Stand-in for the maker's native dictionary engine: an internal engine failure.
 */
package com.evrivo.engine;

public class sldExceptionInternal extends RuntimeException {
    public sldExceptionInternal(String message) {
        super(message);
    }
}
