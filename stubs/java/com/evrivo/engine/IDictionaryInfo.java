package com.evrivo.engine;

public interface IDictionaryInfo {
    String getText(int p0, int p1);
    int getDictID();
    int getNumberOfWords();
}
