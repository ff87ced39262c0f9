/*
 * Root settings screen built from R.xml.preferences. The font entry opens PreferenceFontActivity,
 * and the theme entry's title shows the current theme, refreshed in each onResume. The
 * "widget_cat" category is removed whenever the separate widget package is installed; otherwise
 * its "widget_pref" entry gets a click listener. updateThemeTitle is static so
 * PreferenceThemeDialog can refresh the same title after a change.
 */
package com.evrivo.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.evrivo.pons.basic.french_german.R;
import com.evrivo.pons.basic.french_german.ThemeManager;

public class PreferenceBaseActivity extends PreferenceActivity {
    public static void updateThemeTitle(Preference preference, Context context) {
        preference.setTitle(context.getString(R.string.theme_title) + " - " + ThemeManager.getCurrentTheme(context).getTitle(context));
    }

    /**
     * getPackageInfo throws when the package is absent; that exception is caught and the method
     * reports false.
     */
    private boolean isWidgetInstalled() {
        boolean installed = false;
        try {
            installed = (getPackageManager().getPackageInfo("com.evrivo.pons.basic.french_german.widget", 0) != null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 1 re-checks the install, so the category disappears once
        // the widget has been installed.
        if (requestCode == 1) {
            if (isWidgetInstalled()) {
                getPreferenceScreen().removePreference(findPreference("widget_cat"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preference_base);
        setTitle(R.string.settings_title);
        addPreferencesFromResource(R.xml.preferences);
        // CLEAR_TOP reuses an existing font screen in the task instead of stacking another copy.
        findPreference("key_font").setIntent(new Intent(this, PreferenceFontActivity.class).
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

        Preference pref = findPreference("widget_cat");
        if (isWidgetInstalled()) {
            getPreferenceScreen().removePreference(pref);
        } else {
            Preference widgetPref = findPreference("widget_pref");
            widgetPref.setOnPreferenceClickListener(new WidgetPreferenceClickListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateThemeTitle(findPreference("key_theme"), this);
    }
}
