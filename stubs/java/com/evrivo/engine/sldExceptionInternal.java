package com.evrivo.engine;

public class sldExceptionInternal extends RuntimeException {
}
