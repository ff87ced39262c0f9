package com.evrivo.pons.basic.french_german;

import android.content.Context;

public class Sound {
    public static Sound getInstance(Context p0) {
        return null;
    }
    public void play(Object p0, int p1) {
    }
}
