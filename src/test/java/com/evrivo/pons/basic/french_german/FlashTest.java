/*
 * Robolectric tests for the flash-card menu action on Start and for the keyboard message dialog. A
 * fake package-manager entry for the card insert action decides the flash-card path: with a
 * handler, confirming the dialog sends the current word as a card intent; without one, a second
 * dialog offers a download page. Both card tests get Start from RegisterTest.start(), which
 * installs the test base. clickOk presses the positive button of the newest alert dialog and then
 * drains the main looper, so that whatever the click posts happens before the next assertion.
 */
package com.evrivo.pons.basic.french_german;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FlashTest {
    /**
     * Without the idle, a dialog or activity posted by the click handler would not exist yet, and
     * getLatestAlertDialog could still return the dialog that was just pressed.
     */
    private static void clickOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardSentWhenFlashCardAppPresent() throws Exception {
        // Registering this ResolveInfo for the insert action makes the package manager report an
        // app that can take the card, which steers Start into sending it.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.flash";
        app.activityInfo.name = "com.example.flash.Insert";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("com.paragon.all_flash.action.INSERT"), app);
        Start start = RegisterTest.start();
        start.setQuery("chat");
        // The current word is read after setQuery so that its dictionary id, sound index and word
        // id can build the expected URIs.
        WordItem w = ClientState.getCurrentWord();
        shadowOf(start).clickMenuItem(Start.MENU_FLASH_CARD);
        clickOk();
        Intent card = shadowOf(start).getNextStartedActivity();
        assertEquals("com.paragon.all_flash.action.INSERT", card.getAction());
        // Each expected URI is this prefix plus a number and "#chat"; for example, a dictId of 101
        // and a word id of 6 give dict:/101?id=6#chat.
        String uri = "dict:/" + w.getDictId() + "?id=";
        assertArrayEquals(new String[] {"chat", uri + w.getSoundIndex() + "#chat", uri + w.getWordId() + "#chat", uri + w.getWordId() + "#chat"},
                card.getStringArrayExtra("card"));
        // The sound flag is expected to be true for chat.
        assertTrue(card.getBooleanExtra("sound", false));
    }

    @Test
    public void withoutAppDialogFourOpensDownloadPage() throws Exception {
        Start start = RegisterTest.start();
        // a text the base lacks makes no card
        start.setQuery("chax");
        // On a query the base lacks, the menu opens no dialog at all.
        shadowOf(start).clickMenuItem(Start.MENU_FLASH_CARD);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        start.setQuery("chat");
        shadowOf(start).clickMenuItem(Start.MENU_FLASH_CARD);
        // The first OK confirms the card. No insert handler is registered here, so the next dialog
        // must carry the flash_missing text.
        clickOk();
        assertEquals(start.getString(R.string.flash_missing), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The OK on the missing-app dialog starts a view intent whose data is the download
        // address.
        clickOk();
        assertEquals("http://downloads.example/fcgid/go.fcg?prod=4722", shadowOf(start).getNextStartedActivity().getDataString());
    }

    /**
     * Each call builds a new dialog through its full lifecycle, so the two halves of a test start
     * from separate instances.
     */
    private static IncomingMessageDialog message() {
        return Robolectric.buildActivity(IncomingMessageDialog.class).setup().get();
    }

    // The keyboard message comes up with the registration fields until it is accepted.
    @Test
    public void keyboardMessageAcceptAndDeclineClose() throws Exception {
        Start start = RegisterTest.start();
        // While the message has not been accepted, the registration menu starts
        // IncomingMessageDialog.
        shadowOf(start).clickMenuItem(Start.MENU_REGISTRATION);
        assertEquals(IncomingMessageDialog.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        IncomingMessageDialog d = message();
        // Decline finishes the dialog and leaves accepted false.
        d.findViewById(R.id.keyboard_decline).performClick();
        assertFalse(d.accepted);
        assertTrue(d.isFinishing());
        d = message();
        d.findViewById(R.id.keyboard_accept).performClick();
        assertTrue(d.accepted);
        assertTrue(d.isFinishing());
        // Acceptance has to last beyond the dialog instance: after it, the same menu item starts
        // no activity.
        shadowOf(start).clickMenuItem(Start.MENU_REGISTRATION);
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void keyboardMessageCheckBoxOpensStoreElseInputShows() {
        IncomingMessageDialog d = message();
        // With the box checked, OK starts the store page and finishes the dialog.
        d.checkBox.setChecked(true);
        d.findViewById(R.id.keyboard_ok).performClick();
        assertEquals("http://go.redirect.example/fcgid/go.fcg?prod=4688", shadowOf(d).getNextStartedActivity().getDataString());
        assertTrue(d.isFinishing());
        // With the box left unchecked, OK hides the message, shows and focuses the input view, and
        // keeps the dialog open.
        d = message();
        d.findViewById(R.id.keyboard_ok).performClick();
        assertEquals(View.GONE, d.messageView.getVisibility());
        assertEquals(View.VISIBLE, d.inputView.getVisibility());
        assertTrue(d.inputView.isFocused());
        assertFalse(d.isFinishing());
    }
}
