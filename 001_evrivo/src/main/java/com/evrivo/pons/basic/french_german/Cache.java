package com.evrivo.pons.basic.french_german;

import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock$Style;
import java.util.List;

public class Cache {
    public Cache() {
    }
    public void add(TranslationStyledBlock$Style p0) {
    }
    public void clear() {
    }
    public List getStyles() {
        return null;
    }
    public int indexOf(TranslationStyledBlock$Style p0) {
        return 0;
    }
}
