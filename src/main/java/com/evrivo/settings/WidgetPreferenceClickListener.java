package com.evrivo.settings;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens the store page of the widget package; the settings screen hides the widget entry when it
 * returns from request 1 with the package installed.
 */
public class WidgetPreferenceClickListener implements Preference.OnPreferenceClickListener {
    private final PreferenceBaseActivity activity;

    public WidgetPreferenceClickListener(PreferenceBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The request code must stay 1 to match the settings screen's check on return. Returning true
     * marks the click as handled.
     */
    public boolean onPreferenceClick(Preference preference) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.evrivo.pons.basic.french_german.widget")), 1);
        return true;
    }
}
