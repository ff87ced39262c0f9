package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.content.Context;

public class ThemeManager {
    public static void applyTheme(Activity p0) {
    }
    public static ThemeManager.Themes getCurrentTheme(Context p0) {
        return null;
    }

    public enum Themes {
        LIGHT, DARK;
        public String getTitle(Context p0) {
            return null;
        }

    }
}
