package com.evrivo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrivo.engine.sldTree;
import com.evrivo.pons.basic.french_german.ClientState;
import com.evrivo.pons.basic.french_german.R;
import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock$Style;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static PreferenceBaseActivity openSettings() {
        return Robolectric.buildActivity(PreferenceBaseActivity.class).setup().get();
    }

    private static AlertDialog openThemeDialog(PreferenceBaseActivity activity) {
        ListView list = activity.getListView();
        list.performItemClick(null, 1, 1);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static int themeOfNextScreen() {
        return Robolectric.buildActivity(PreferenceFontActivity.class).setup().get().getThemeResId();
    }

    @Test
    public void settingsListFontAndCurrentTheme() {
        PreferenceBaseActivity activity = openSettings();
        assertEquals("Font size", activity.findPreference("key_font").getTitle().toString());
        assertEquals("Theme - Light", activity.findPreference("key_theme").getTitle().toString());
    }

    @Test
    public void pickedThemeIsStoredRenamedAndApplied() {
        PreferenceBaseActivity activity = openSettings();
        AlertDialog dialog = openThemeDialog(activity);
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals(1, prefs().getInt("key_theme", 0));
        assertEquals("Theme - Dark", activity.findPreference("key_theme").getTitle().toString());
        assertEquals(android.R.style.Theme_Black, themeOfNextScreen());
    }

    @Test
    public void cancelKeepsTheTheme() {
        prefs().edit().putInt("key_theme", 1).commit();
        PreferenceBaseActivity activity = openSettings();
        AlertDialog dialog = openThemeDialog(activity);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, prefs().getInt("key_theme", 0));
        assertEquals("Theme - Dark", activity.findPreference("key_theme").getTitle().toString());
        assertEquals(android.R.style.Theme_Black, themeOfNextScreen());
    }

    @Test
    public void widgetEntryOpensStoreAndHidesOnceInstalled() {
        PreferenceBaseActivity activity = openSettings();
        activity.getListView().performItemClick(null, 3, 3);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertTrue(started.intent.getDataString().endsWith("com.evrivo.pons.basic.french_german.widget"));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.evrivo.pons.basic.french_german.widget";
        shadowOf(activity.getPackageManager()).installPackage(info);
        shadowOf(activity).receiveResult(started.intent, 0, null);
        assertNull(activity.findPreference("widget_cat"));
    }

    @Test
    public void fontBarsChangePreviewSampleAndStoredSizes() {
        ActivityController<PreferenceFontActivity> controller =
                Robolectric.buildActivity(PreferenceFontActivity.class).setup();
        PreferenceFontActivity activity = controller.get();
        ((SeekBar) activity.findViewById(R.id.fontSizeSeekBar)).setProgress(100);
        String html = shadowOf((android.webkit.WebView) activity.findViewById(R.id.preview))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("font-size: 150%"));
        ((SeekBar) activity.findViewById(R.id.textSizeSeekBar)).setProgress(6);
        assertEquals(18f, ((TextView) activity.findViewById(R.id.settings_samle_text)).getTextSize(), 0.01f);

        controller.pause();
        assertEquals(150, prefs().getInt("font_size", 0));
        assertEquals(18, prefs().getInt("text_size", 0));
        assertEquals(150, ClientState.getFontSizePercent());
        assertTrue(new TranslationStyledBlock$Style(new sldTree()).toString().contains("font-size: 150%"));
    }
}
