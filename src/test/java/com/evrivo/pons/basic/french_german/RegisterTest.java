/*
 * Tests the registration dialog, the About page and the notice pages that TranslateActivity shows
 * for a full-version-only entry and for a used-up trial. start() is shared with FlashTest: it
 * installs the base, builds Start and idles the looper. click presses a dialog button and idles,
 * so that the dialog it opens exists. submit presses register and expects a separate error dialog
 * that is showing. translate taps a list row, builds the TranslateActivity that the tap starts,
 * polls until the activity's active flag drops, and returns the last HTML loaded into its WebView.
 */
package com.evrivo.pons.basic.french_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.evrivo.guard.ui.SerialCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static void click(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The started view intent carries the buy address with its spaces removed, so the expected
     * value strips them the same way.
     */
    private static void assertBuyIntent(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(WindowBuy.getBuyUrl(a).replace(" ", ""), i.getDataString());
    }

    static Start start() throws Exception {
        TestBase.install(RuntimeEnvironment.getApplication());
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    /**
     * Returns the error dialog so the caller can press its buttons.
     */
    private static AlertDialog submit(Start a) {
        AlertDialog reg = ShadowAlertDialog.getLatestAlertDialog();
        click(reg, AlertDialog.BUTTON_POSITIVE);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error != reg && error.isShowing());
        assertEquals(a.getString(R.string.register_error), shadowOf(error).getMessage().toString());
        return error;
    }

    @Test
    public void emptyOrTypedSerialEndsInErrorWithBuy() throws Exception {
        Start a = start();
        // Clears the stored serial parts, so the first submit goes in with empty fields.
        WindowRegister.clearSerialParts();
        shadowOf(a).clickMenuItem(Start.MENU_REGISTRATION);
        submit(a);
        shadowOf(a).clickMenuItem(Start.MENU_REGISTRATION);
        EditText[] f = WindowRegister.serialFields;
        f[0].requestFocus();
        // Four digits keep the focus in the first field, and a fifth moves it to the next field,
        // so each part takes five characters.
        f[0].setText("1234");
        assertTrue(f[0].isFocused());
        f[0].setText("12345");
        assertTrue(f[1].isFocused());
        f[1].setText("67890");
        assertTrue(f[2].isFocused());
        // The error dialog's neutral button opens the buy page.
        click(submit(a), AlertDialog.BUTTON_NEUTRAL);
        assertBuyIntent(a);
        shadowOf(a).clickMenuItem(Start.MENU_REGISTRATION);
        // The typed part survives closing the dialog and is shown again when it reopens.
        assertEquals("67890", WindowRegister.serialFields[1].getText().toString());
        // a refused serial check (request 100)
        Intent check = new Intent(a, SerialCheckActivity.class);
        // Feeds a cancelled result for request code 100 to Start. Start has to answer with a new
        // dialog in place of the registration one.
        a.startActivityForResult(check, 100);
        AlertDialog reg = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(a).receiveResult(check, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != reg);
    }

    @Test
    public void aboutLinksOpenBuyPage() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        WebView w = (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        String page = shadowOf(w).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains(a.getString(R.string.app_name)));
        // The greedy ".*" runs to the last href on the page, so with several links the last
        // address is captured.
        String href = page.replaceAll("(?s).*href=\"([^\"]*)\".*", "$1");
        // The page's WebViewClient takes the link, returning true, and starts the buy intent.
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, href));
        assertBuyIntent(a);
    }

    /**
     * Holds the page built by translate, so tests can reach its webView and string resources
     * afterwards.
     */
    private static TranslateActivity t;

    private static String translate(Start start, int position) throws Exception {
        shadowOf(start.getListView()).performItemClick(position);
        t = Robolectric.buildActivity(TranslateActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // Waits at most 500 rounds of 10 ms, about five seconds, while the page is still working.
        for (int i = 0; i < 500 && t.active; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(t.webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void messagePageForFullOnlyEntryAndUsedUpTrial() throws Exception {
        Start start = start();
        int voiture = start.getDictionary().findWord("voiture", -1, true).getWordId();
        // voiture is shown only in the full version, and the page has to link to registration, the
        // buy page and support.
        String page = translate(start, voiture);
        assertTrue(page, page.contains("only shown in the full version"));
        assertTrue(page.contains("href=\"http://Registration/com.evrivo.pons.basic.french_german\""));
        assertTrue(page.contains("href=\"" + WindowBuy.getBuyUrl(start) + "\""));
        assertTrue(page.contains("href=\"http://www.vendor.example/support\""));
        // Following the registration link opens the register dialog on the page.
        shadowOf(t.webView).getWebViewClient().shouldOverrideUrlLoading(t.webView, "http://Registration/com.evrivo.pons.basic.french_german");
        assertEquals(t.getString(R.string.register_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        assertFalse(translate(start, 0).contains("used up"));
        // Once TRIAL_DATA is saved as {50, 50}, row 0, which showed no trial notice before,
        // reports the trial as used up.
        RegistrationHandler.getInstance(start).save(RegistrationHandler.TRIAL_DATA, new int[] {50, 50});
        page = translate(start, 0);
        assertTrue(page, page.contains("trial translations are used up"));
        assertTrue(page.contains("http://Registration/") && page.contains("vendor.example/support"));
    }
}
