package com.evrivo.wrappers.morphology;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldPRC;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.morphology.WordForm;

public interface IMorphologyCore {
    IDictionaryInfo getDictionaryInfo();
    void open(String p0, String p1, sldTranslatorListener[] p2, sldPRC p3) throws sldExceptionResource;
    void close();
    WordForm[] getBaseForms(String p0);
}
