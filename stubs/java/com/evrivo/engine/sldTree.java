package com.evrivo.engine;

public class sldTree {
    public boolean isBold() {
        return false;
    }
    public boolean isItalic() {
        return false;
    }
    public boolean isUnderline() {
        return false;
    }
    public int getFontSize() {
        return 0;
    }
    public int getColor() {
        return 0;
    }
    public int getLevel() {
        return 0;
    }
    public int getLinkType() {
        return 0;
    }
    public int getLanguage() {
        return 0;
    }
}
