package com.evrivo.morphology;

public class WordForm {
    public String word;
    public String[] formNames;
    public boolean translate;
    public WordForm() {
    }
}
