package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.app.Application;

public class EvriVoApplication extends Application {
    public Launcher getLauncher(Activity p0) {
        return null;
    }
    public Launcher getLauncher() {
        return null;
    }
}
