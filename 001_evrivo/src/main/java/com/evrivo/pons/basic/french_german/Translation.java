package com.evrivo.pons.basic.french_german;

import android.content.Context;

public abstract class Translation {
    public Translation(Context p0) {
    }
    protected abstract Dictionary getDictionary();
    public String translate(WordItem p0) {
        return null;
    }
}
