/*
 * Row model for the theme list: it pairs a theme with its display label, which toString returns,
 * and keeps the owning dialog.
 */
package com.evrivo.settings;

import com.evrivo.pons.basic.french_german.ThemeManager;

final class ThemeItem {
    String label;
    ThemeManager.Themes theme;
    final PreferenceThemeDialog dialog;

    public ThemeItem(PreferenceThemeDialog dialog, String label, ThemeManager.Themes theme) {
        this.dialog = dialog;
        this.label = label;
        this.theme = theme;
    }

    @Override
    public final String toString() {
        return label;
    }
}
