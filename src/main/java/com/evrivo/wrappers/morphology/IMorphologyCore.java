/*
 * Contract of a morphology engine: open it from a directory and a file name, passing progress
 * listeners, then read its description, map a word to its base forms, and close it.
 */
package com.evrivo.wrappers.morphology;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldPRC;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.morphology.WordForm;

public interface IMorphologyCore {
    IDictionaryInfo getDictionaryInfo();
    void open(String dictionaryDirPath, String dictionaryFileName, sldTranslatorListener[] progressListener, sldPRC sldprc) throws sldExceptionResource;
    void close();
    WordForm[] getBaseForms(String word);
}
