/*
 * Drives LoadBase into its failure paths: an unreachable server, a stop by the user, unmounted
 * storage, too little space, and an earlier download found when LoadBase opens. setUp starts a
 * DownloadServer only to learn a URL and stops it at once, so connections to that URL fail;
 * load.accepted is preset so the mobile-network warning is not shown. Each test begins from the
 * state connect leaves, which here already shows the timeout message. The helpers load, end and ok
 * advance the download thread and the dialogs before each check.
 */
package com.evrivo.pons.basic.french_german;

import static com.evrivo.pons.basic.french_german.StartupDownloadTest.app;
import static com.evrivo.pons.basic.french_german.StartupDownloadTest.click;
import static com.evrivo.pons.basic.french_german.StartupDownloadTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.evrivo.server.DownloadServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** LoadBase when the server is down, when the user stops, and when storage is missing or full. */
@RunWith(RobolectricTestRunner.class)
public class StartupLoadErrorsTest {
    /**
     * The LoadBase connected in setUp; tests read its streaming, step, totalSize and message
     * fields directly.
     */
    private LoadBase lb;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadServer server = new DownloadServer(new File("stubs/base"));
        String url = server.start();
        server.stop();
        Start.getPreferences(app()).edit().putString("download_url", url).putBoolean("load.accepted", true).commit();
        lb = StartupDownloadTest.connect(new Intent(app(), LoadBase.class));
        // Even the connect step fails against the stopped server, and LoadBase must report it with
        // the timeout string.
        assertEquals(app().getString(R.string.error_timeout), lb.messageText.getText().toString());
    }

    // Starts loading and returns the download thread; interrupting it skips the waits between tries.
    private Thread load() {
        click(lb, R.id.load_right);
        // streaming holds the download thread while loading runs; the tests expect it to be null
        // once loading has ended or was refused.
        return lb.streaming.thread;
    }

    /**
     * Interrupts the thread on every poll until it has died, since one interrupt can arrive before
     * the thread starts waiting; the final waitFor(() -> true) drains the looper once more so the
     * callbacks the ending thread posted have run.
     */
    private static void end(Thread t) throws Exception {
        waitFor(() -> {
            t.interrupt();
            return !t.isAlive();
        });
        waitFor(() -> true);
    }

    /**
     * The latest AlertDialog Robolectric recorded, or null when none was shown, which the stop
     * test asserts.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Presses the positive button of the latest dialog, then drains the looper so its handler has
     * run.
     */
    private static void ok() throws Exception {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    @Test
    public void threeFailedTriesEndInTheErrorDialog() throws Exception {
        end(load());
        // The error text must carry the socket's refusal message, and the dialog must show it
        // through the load_error format string.
        assertTrue(lb.errorMessage, lb.errorMessage.contains("refused"));
        assertEquals(app().getString(R.string.load_error, lb.errorMessage), shadowOf(dialog()).getMessage().toString());
        ok();
        // After the dialog is confirmed, the download state is cleared and the choice buttons,
        // hidden while loading, are visible again.
        assertNull(lb.streaming);
        assertEquals(View.VISIBLE, lb.findViewById(R.id.load_buttons).getVisibility());
    }

    @Test
    public void stopEndsTheRunningDownload() throws Exception {
        Thread t = load();
        // The choice buttons are hidden as soon as loading starts.
        assertEquals(View.GONE, lb.findViewById(R.id.load_buttons).getVisibility());
        click(lb, R.id.load_stop);
        end(t);
        assertNull(lb.streaming);
        // A stop by the user ends the thread without an error dialog and leaves LoadBase open.
        assertNull(dialog());
        assertFalse(lb.isFinishing());
    }

    @Test
    public void missingStorageAndTooLittleSpaceStopBeforeLoading() throws Exception {
        // With storage unmounted, loading must stop before any stream is created and say why.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(lb, R.id.load_right);
        assertEquals(app().getString(R.string.load_no_storage), shadowOf(dialog()).getMessage().toString());
        ok();
        assertNull(lb.streaming);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A totalSize of Long.MAX_VALUE exceeds any free space, so the space check must refuse the
        // download; confirming its dialog returns LoadBase to step 1 with the start layout shown.
        lb.totalSize = Long.MAX_VALUE;
        click(lb, R.id.load_right);
        assertNull(lb.streaming);
        ok();
        assertEquals(1, lb.step);
        assertEquals(View.VISIBLE, lb.startLayout.getVisibility());
    }

    @Test
    public void anEarlierDownloadIsOfferedForDeletion() throws Exception {
        // With a complete base already installed, a newly created LoadBase must ask whether to
        // load again, and confirming must empty the base directory.
        TestBase.install(app());
        Robolectric.buildActivity(LoadBase.class).setup();
        assertEquals(app().getString(R.string.load_reload_question), shadowOf(dialog()).getMessage().toString());
        ok();
        assertEquals(0, StartThread.getBaseDir(app()).list().length);
    }
}
