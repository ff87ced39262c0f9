package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's themes; the index of the chosen one is stored under "key_theme" in the default
 * preferences by the theme dialog of the settings screen.
 */
public class ThemeManager {
    public static void applyTheme(Activity activity) {
        activity.setTheme(getCurrentTheme(activity).style);
    }

    public static ThemeManager.Themes getCurrentTheme(Context context) {
        int index = PreferenceManager.getDefaultSharedPreferences(context).getInt("key_theme", 0);
        return Themes.values()[index];
    }

    public enum Themes {
        LIGHT(android.R.style.Theme_Light, R.string.theme_light),
        DARK(android.R.style.Theme_Black, R.string.theme_dark);

        private final int style;
        private final int title;

        Themes(int style, int title) {
            this.style = style;
            this.title = title;
        }

        public String getTitle(Context context) {
            return context.getString(title);
        }
    }
}
