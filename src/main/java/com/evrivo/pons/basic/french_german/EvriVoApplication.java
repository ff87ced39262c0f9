package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.app.Application;

/** Holds the app's one Launcher, bound to the activity that asked for it last. */
public class EvriVoApplication extends Application {
    private Launcher launcher;

    /**
     * The first call creates the Launcher. Later calls only rebind it to this activity.
     */
    public Launcher getLauncher(Activity activity) {
        if (launcher == null)
            launcher = new Launcher(activity);
        else
            launcher.activity = activity;
        return launcher;
    }

    /**
     * Null until getLauncher(Activity) has run once.
     */
    public Launcher getLauncher() {
        return launcher;
    }
}
