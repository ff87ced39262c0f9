package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Registration state of the app. It persists the engine's registration data (its trial count),
 * which the engine loads and saves through the builders. No serial is ever accepted here, so the
 * app is never registered.
 */
public class RegistrationHandler {
    /** Operation code of the engine's trial data: {translations shown, allowance}. */
    public static final int TRIAL_DATA = 1;

    private static RegistrationHandler instance;
    private Context context;

    private RegistrationHandler(Context context) {
        this.context = context;
    }

    /** The shared handler; a null context keeps the one it has. */
    public static synchronized RegistrationHandler getInstance(Context context) {
        if (instance == null) {
            instance = new RegistrationHandler(null);
        }
        if (context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public static RegistrationHandler getRegistrationState(Context context) {
        return getInstance(context);
    }

    /** Every serial check refuses, so this is always false. */
    public boolean isRegistered() {
        return false;
    }

    /** True once the engine's saved trial count has reached its allowance. */
    public boolean isTrialOver() {
        int[] data = new int[2];
        return load(TRIAL_DATA, data) && data[0] >= data[1];
    }

    private SharedPreferences prefs() {
        return context == null ? null : PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Fills data with what was saved for the operation; false when nothing was saved. */
    public boolean load(int operation, int[] data) {
        SharedPreferences prefs = prefs();
        String saved = prefs == null ? null : prefs.getString("registration_" + operation, null);
        if (saved == null) {
            return false;
        }
        String[] values = saved.split(",");
        for (int i = 0; i < data.length && i < values.length; i++) {
            data[i] = Integer.parseInt(values[i]);
        }
        return true;
    }

    public void save(int operation, int[] data) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            sb.append(i > 0 ? "," : "").append(data[i]);
        }
        prefs.edit().putString("registration_" + operation, sb.toString()).commit();
    }
}
