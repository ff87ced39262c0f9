/*
 * Robolectric tests for the settings screens: the theme entry and its picker dialog, the widget
 * entry, and the font screen's seek bars. Small helpers open the settings list, click its theme
 * row and build a fresh font screen to read the theme it starts with. Choices are checked in the
 * default shared preferences, which later-built activities read, so each test changes a value
 * first and only then builds the screens that should show it.
 */
package com.evrivo.settings;

import static com.evrivo.pons.basic.french_german.SoundTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrivo.engine.sldTree;
import com.evrivo.pons.basic.french_german.ClientState;
import com.evrivo.pons.basic.french_german.AboutActivity;
import com.evrivo.pons.basic.french_german.FuzzySearch;
import com.evrivo.pons.basic.french_german.HistoryActivity;
import com.evrivo.pons.basic.french_german.LoadBase;
import com.evrivo.pons.basic.french_german.LookupCard;
import com.evrivo.pons.basic.french_german.R;
import com.evrivo.pons.basic.french_german.Start;
import com.evrivo.pons.basic.french_german.TestBase;
import com.evrivo.pons.basic.french_german.TranslateActivity;
import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock;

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
        // List position 1 is taken to be the theme entry, so the test depends on the order of the
        // entries.
        list.performItemClick(null, 1, 1);
        // Only the most recent dialog is returned, so the click above must be what showed it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static int themeOfNextScreen() {
        // A screen built after the change reads the stored theme when it is created, so its theme
        // id shows what was stored.
        return Robolectric.buildActivity(PreferenceFontActivity.class).setup().get().getThemeResId();
    }

    @Test
    public void settingsListFontAndCurrentTheme() {
        PreferenceBaseActivity activity = openSettings();
        assertEquals("Font size", activity.findPreference("key_font").getTitle().toString());
        assertEquals("Theme - Light", activity.findPreference("key_theme").getTitle().toString());
    }

    private static Start start() throws Exception {
        // The base is installed before Start is built, or its list adapter would have nothing to
        // load.
        TestBase.install(RuntimeEnvironment.getApplication());
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        // Waits until Start has set its list adapter; the dictionary used for the first intent is
        // read only after that.
        waitFor(() -> start.getListAdapter() != null);
        return start;
    }

    // The app's screens, each opened as the app opens it, show the theme picked.
    private static void assertScreensThemed(int theme) throws Exception {
        Start start = start();
        Intent[] screens = {new Intent(start, TranslateActivity.class).putExtra("dictId", start.getDictionary().getId()).putExtra("wordId", 0),
                new Intent(start, FuzzySearch.class).putExtra("query", "chat").putExtra("dictionary", "fr-de"),
                new Intent(start, HistoryActivity.class), new Intent(start, LoadBase.class),
                new Intent(start, AboutActivity.class), new Intent(start, LookupCard.class)};
        assertEquals(theme, start.getThemeResId());
        for (Intent screen : screens) {
            // The activity class comes from each intent's component, so every screen is built with
            // its own intent and extras.
            Activity activity = Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName())
                    .asSubclass(Activity.class), screen).setup().get();
            // The short class name is the failure message, naming the screen that kept the wrong
            // theme.
            assertEquals(screen.getComponent().getShortClassName(), theme, activity.getThemeResId());
        }
    }

    @Test
    public void pickedThemeIsStoredRenamedAndApplied() throws Exception {
        PreferenceBaseActivity activity = openSettings();
        AlertDialog dialog = openThemeDialog(activity);
        // Dialog item 1 is Dark: it stores 1, renames the entry and maps to Theme_Black; item 0
        // below goes back to Theme_Light.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals(1, prefs().getInt("key_theme", 0));
        assertEquals("Theme - Dark", activity.findPreference("key_theme").getTitle().toString());
        assertEquals(android.R.style.Theme_Black, themeOfNextScreen());
        assertScreensThemed(android.R.style.Theme_Black);
        openThemeDialog(activity).getListView().performItemClick(null, 0, 0);
        assertScreensThemed(android.R.style.Theme_Light);
    }

    @Test
    public void cancelKeepsTheTheme() {
        // commit writes at once, so the settings screen already sees Dark when it is built.
        prefs().edit().putInt("key_theme", 1).commit();
        PreferenceBaseActivity activity = openSettings();
        AlertDialog dialog = openThemeDialog(activity);
        // The negative button closes the dialog without storing, so the 1 written above must
        // remain.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, prefs().getInt("key_theme", 0));
        assertEquals("Theme - Dark", activity.findPreference("key_theme").getTitle().toString());
        assertEquals(android.R.style.Theme_Black, themeOfNextScreen());
    }

    @Test
    public void widgetEntryOpensStoreAndHidesOnceInstalled() {
        PreferenceBaseActivity activity = openSettings();
        // Position 3 is the widget entry; it starts a view intent with request code 1 for the
        // widget's store page.
        activity.getListView().performItemClick(null, 3, 3);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertTrue(started.intent.getDataString().endsWith("com.evrivo.pons.basic.french_german.widget"));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.evrivo.pons.basic.french_german.widget";
        shadowOf(activity.getPackageManager()).installPackage(info);
        // The package is installed before the result arrives, so the screen's check on return
        // finds it and removes the widget category.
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
        // A size bar at 100 shows as 150% in the preview HTML.
        assertTrue(html.contains("font-size: 150%"));
        ((SeekBar) activity.findViewById(R.id.textSizeSeekBar)).setProgress(6);
        // Both tests fit a text size of progress plus 12: 6 gives 18 here and 18 gives 30 on the
        // word list.
        assertEquals(18f, ((TextView) activity.findViewById(R.id.settings_samle_text)).getTextSize(), 0.01f);

        // Sizes are stored only when the screen pauses, so every check on stored values comes
        // after pause.
        controller.pause();
        assertEquals(150, prefs().getInt("font_size", 0));
        assertEquals(18, prefs().getInt("text_size", 0));
        assertEquals(150, ClientState.getFontSizePercent());
        // A style built from a default tree picks up the stored percent through ClientState.
        assertTrue(new TranslationStyledBlock.Style(new sldTree()).toString().contains("font-size: 150%"));
    }

    // The text size of the font screen reaches the main screen's rows as it comes back from the settings.
    @Test
    public void textSizeReachesTheWordListOnReturn() throws Exception {
        Start start = start();
        // Menu item 4 starts the settings for a result, which the test hands back below.
        shadowOf(start).clickMenuItem(4);
        ShadowActivity.IntentForResult settings = shadowOf(start).getNextStartedActivityForResult();
        // The font screen is built directly, not from the settings intent, and changes the shared
        // preferences that Start reads.
        ActivityController<PreferenceFontActivity> font = Robolectric.buildActivity(PreferenceFontActivity.class).setup();
        ((SeekBar) font.get().findViewById(R.id.textSizeSeekBar)).setProgress(18);
        font.pause();
        // The cancel result carries no size, so the new size can only come from the stored
        // preference.
        shadowOf(start).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Runs pending main-thread work so that the list rows are redrawn before their size is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView row = (TextView) start.getListView().getChildAt(0).findViewById(R.id.word_text);
        assertEquals(30f, row.getTextSize(), 0.01f);
    }
}
