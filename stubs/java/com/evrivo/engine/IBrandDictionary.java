/*
 * Stand-in for the maker's native dictionary engine: a dictionary that can show its own
 * information page.
 */
package com.evrivo.engine;

public interface IBrandDictionary {
    /** Feeds the listeners an information page about the dictionary and returns its plain text. */
    Object getInfoText(int dictId);
}
