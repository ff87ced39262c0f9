package com.evrivo.pons.basic.french_german;

import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock;

public class TranslationUtils$Table {
    public TranslationUtils$Table(TranslationStyledBlock p0) {
    }
    public int column;
    public TranslationStyledBlock getFirstBlock() {
        return null;
    }
    public TranslationStyledBlock getLastBlock() {
        return null;
    }
    public int getRowspan(int p0) {
        return 0;
    }
    public void setRowspan(int p0, int p1) {
    }
    public void addCell(int p0) {
    }
    public void addBlock(TranslationStyledBlock p0) {
    }
}
