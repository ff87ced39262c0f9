package com.evrivo.engine;

public class sldPRC {
}
