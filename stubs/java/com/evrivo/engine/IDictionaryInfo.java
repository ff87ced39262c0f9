/*
 * Stand-in for the maker's native dictionary engine: information about an open dictionary.
 */
package com.evrivo.engine;

public interface IDictionaryInfo {
    /** Info text for a language and field code (2 name, 3 short name, 5, 9 author, 10 web address). */
    String getText(int language, int code);
    int getDictID();
    int getNumberOfWords();
}
