package com.evrivo.pons.basic.french_german;

import android.content.Context;

public class UpdateBase {
    public UpdateBase(Context p0) {
    }
    public boolean isUpdateAvailable() {
        return false;
    }
    public boolean isUpdateRequired() {
        return false;
    }
    public void reset() {
    }
}
