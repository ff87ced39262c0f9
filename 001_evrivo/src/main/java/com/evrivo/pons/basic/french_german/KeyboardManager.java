package com.evrivo.pons.basic.french_german;

import android.content.Context;

public class KeyboardManager {
    public KeyboardManager(Context p0) {
    }
}
