/*
 * Stand-in for the maker's native dictionary engine: the style of one run of an article
 * (bold, italic, underline, size, colour, level, link type, language), as the engine hands it
 * to sldTranslatorListener.translate.
 */
package com.evrivo.engine;

public class sldTree {
    private final boolean bold;
    private final boolean italic;
    private final boolean underline;
    private final int fontSize;
    private final int color;
    private final int level;
    private final int linkType;
    private final int language;

    public sldTree() {
        this(false, false, false, 0, 0, 0, 0, 0);
    }

    public sldTree(boolean bold, boolean italic, boolean underline, int fontSize, int color, int level,
            int linkType, int language) {
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.fontSize = fontSize;
        this.color = color;
        this.level = level;
        this.linkType = linkType;
        this.language = language;
    }

    public boolean isBold() {
        return bold;
    }
    public boolean isItalic() {
        return italic;
    }
    public boolean isUnderline() {
        return underline;
    }
    public int getFontSize() {
        return fontSize;
    }
    public int getColor() {
        return color;
    }
    public int getLevel() {
        return level;
    }
    public int getLinkType() {
        return linkType;
    }
    public int getLanguage() {
        return language;
    }
}
