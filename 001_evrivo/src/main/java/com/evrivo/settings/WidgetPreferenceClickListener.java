package com.evrivo.settings;

import android.preference.Preference;

public class WidgetPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public WidgetPreferenceClickListener(PreferenceBaseActivity p0) {
    }
    public boolean onPreferenceClick(Preference p0) {
        return false;
    }
}
