package com.evrivo.pons.basic.french_german;

import android.content.Context;

import java.io.File;
import com.evrivo.engine.sldTranslatorListener;

public class StartThread {
    public StartThread(Context p0, sldTranslatorListener[] p1) {
    }
    public void load() {
    }
    public Bundle getBundle() {
        return null;
    }

    /** Where the base files lie on external storage; LoadBase downloads into it. */
    public static File getBaseDir(Context context) {
        return new File(context.getExternalFilesDir(null), "base");
    }
}
