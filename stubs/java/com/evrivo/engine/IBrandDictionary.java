package com.evrivo.engine;

public interface IBrandDictionary {
    Object getInfoText(int p0);
}
