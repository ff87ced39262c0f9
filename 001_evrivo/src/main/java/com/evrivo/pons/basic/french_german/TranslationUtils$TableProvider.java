package com.evrivo.pons.basic.french_german;

public class TranslationUtils$TableProvider {
    public TranslationUtils$TableProvider() {
    }
    public boolean skipClose;
    public TranslationUtils$Table findTable(String p0) {
        return null;
    }
    public void setCurrentTable(TranslationUtils$Table p0) {
    }
    public TranslationUtils$Table current() {
        return null;
    }
    public int getColspan(int p0) {
        return 0;
    }
    public int register(TranslationUtils$Table p0) {
        return 0;
    }
    public void clear() {
    }
}
