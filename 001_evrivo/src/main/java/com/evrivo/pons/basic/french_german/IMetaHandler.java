package com.evrivo.pons.basic.french_german;

import java.util.HashMap;

public interface IMetaHandler {
    void onTagOpen(String p0, HashMap p1);
    void onTagClose(String p0);
}
