/*
 * Stand-in for the maker's native dictionary engine: the callback the engine feeds a translation
 * into (element 0 start, 1 one styled run, 2 end with the dictionary info), and through which it
 * loads and saves its registration data.
 */
package com.evrivo.engine;

public interface sldTranslatorListener {
    boolean getRegistrationData(int operation, int[] data);
    void saveRegistrationData(int operation, int[] data);
    boolean translate(sldInfo info, sldTree tree, char[] text, int element, int language);
}
