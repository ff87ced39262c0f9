/*
 * Stand-in for the maker's native dictionary engine: the information texts of a dictionary
 * (header of the base file, see sldDictionary), handed to the listener at the end of a translation.
 */
package com.evrivo.engine;

import java.util.Map;

public class sldInfo implements IDictionaryInfo {
    private final int dictId;
    private final Map<Integer, String> texts;
    private final int words;

    public sldInfo(int dictId, Map<Integer, String> texts, int words) {
        this.dictId = dictId;
        this.texts = texts;
        this.words = words;
    }

    /** Info text for a field code (2 name, 3 short name, 5, 9 author, 10 web address); one text serves every language. */
    public String getText(int language, int code) {
        String text = texts.get(code);
        return text == null ? "" : text;
    }

    public int getDictID() {
        return dictId;
    }

    public int getNumberOfWords() {
        return words;
    }
}
