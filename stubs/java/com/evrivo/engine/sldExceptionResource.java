package com.evrivo.engine;

public class sldExceptionResource extends RuntimeException {
    public sldExceptionResource(int p0) {
    }
}
