/*
 * A DialogPreference that shows its own single-choice AlertDialog listing every
 * ThemeManager.Themes value in declaration order. The chosen list position is stored as an int
 * under the preference key, so the stored value is an index into Themes.values(). showDialog
 * records the current index, and onClick saves only a different choice, then refreshes the theme
 * title through PreferenceBaseActivity.updateThemeTitle.
 */
package com.evrivo.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import com.evrivo.pons.basic.french_german.R;
import com.evrivo.pons.basic.french_german.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class PreferenceThemeDialog extends DialogPreference {
    /**
     * Index stored when the dialog opened (0 if unset); used to skip saving when the same theme is
     * picked again.
     */
    private int selectedIndex;

    public PreferenceThemeDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private List buildThemeItems() {
        List items = new ArrayList();
        Context context = getContext();
        ThemeManager.Themes[] themes = ThemeManager.Themes.values();
        for (ThemeManager.Themes theme : themes) {
            items.add(new ThemeItem(this, theme.getTitle(context), theme));
        }
        return items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // For list taps, which is the item position; BUTTON_NEGATIVE is negative, so it cannot
        // clash with a position. Every click dismisses the dialog.
        if (which != DialogInterface.BUTTON_NEGATIVE && which != selectedIndex) {
            SharedPreferences.Editor editor = getEditor();
            editor.putInt(getKey(), which);
            editor.commit();
            PreferenceBaseActivity
                    .updateThemeTitle(findPreferenceInHierarchy("key_theme"), getContext());
        }
        dialog.dismiss();
    }

    @Override
    protected void showDialog(Bundle state) {
        Context context = getContext();
        selectedIndex = getSharedPreferences().getInt(getKey(), 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.theme_dialog_title);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setNegativeButton(R.string.cancel, this);
        // The adapter rows follow Themes.values() order, which keeps list positions equal to
        // stored indexes.
        builder.setSingleChoiceItems(new ThemeListAdapter(this, context, buildThemeItems()), selectedIndex, this);
        builder.create().show();
    }
}
