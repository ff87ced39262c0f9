package com.evrivo.pons.basic.french_german;

import android.content.Context;

public class RegistrationHandler {
    public static RegistrationHandler getInstance(Context p0) {
        return null;
    }
    public static RegistrationHandler getRegistrationState(Context p0) {
        return null;
    }
    public boolean isRegistered() {
        return false;
    }
    public boolean load(int p0, int[] p1) {
        return false;
    }
    public void save(int p0, int[] p1) {
    }
}
