/*
 * Runs the app's first start end to end under Robolectric against a local DownloadServer that
 * serves the files of stubs/base. setUp writes that server's URL into the "download_url"
 * preference before any activity starts, and tearDown stops the server after each test. The static
 * helpers app, waitFor, click and connect are also imported by StartupLoadErrorsTest, so both
 * classes drive LoadBase through the same steps. Results of the download and of opening the base
 * arrive through the main looper, so every check is made through waitFor or after idling.
 */
package com.evrivo.pons.basic.french_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;

import com.evrivo.server.DownloadServer;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Start without a base: LoadBase loads it from the download server, then Start opens it. */
@RunWith(RobolectricTestRunner.class)
public class StartupDownloadTest {
    /**
     * Robolectric's application context, used for preferences, the base directory and resource
     * strings in both startup test classes.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Polls up to 500 times with a 20 ms sleep, about 10 seconds in all, draining the main looper
     * before each check so posted callbacks run first. A null or Boolean.FALSE result means not
     * yet; any other value, such as an Intent or a list adapter, is returned, so one helper can
     * both wait on a flag and fetch the awaited object.
     */
    static <T> T waitFor(Callable<T> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value))
                return value;
            Thread.sleep(20);
        }
        // An AssertionError makes a timeout show up as a failed assertion of the calling test.
        throw new AssertionError("timed out");
    }

    /**
     * Clicks the view with this id, then drains the main looper so whatever the click posted has
     * run before the caller asserts.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** LoadBase started as Start starts it, connected with mode 1: at step 4. */
    static LoadBase connect(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the clicks.
        final LoadBase lb = Robolectric.buildActivity(LoadBase.class, intent).setup().get();
        click(lb, R.id.load_start);
        click(lb, R.id.load_mode_one);
        click(lb, R.id.load_next);
        // The connection completes asynchronously; without this wait, the part choices the caller
        // clicks next would act on a LoadBase that is not yet connected.
        waitFor(() -> lb.step == 4);
        return lb;
    }

    private DownloadServer server;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = new DownloadServer(new File("stubs/base"));
        // server.start() returns the URL LoadBase reads from this preference; commit writes it
        // synchronously, before Start is built.
        Start.getPreferences(app()).edit().putString("download_url", server.start()).commit();
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so this stops that one.
        server.stop();
    }

    @Test
    public void freshStartLoadsTheChosenPartsAndOpensTheBase() throws Exception {
        final Start start = Robolectric.buildActivity(Start.class).setup().get();
        // With no base installed, Start must launch LoadBase for a result with request code 1;
        // waitFor returns the first such request once it is recorded.
        IntentForResult request = waitFor(() -> shadowOf(start).getNextStartedActivityForResult());
        assertEquals(LoadBase.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1, request.requestCode);

        final LoadBase lb = connect(request.intent);
        long all = lb.totalSize;
        click(lb, R.id.load_part_two);
        // Deselecting part two must lower totalSize by exactly the size of images.dat, which ties
        // that part to that file; the file checks below confirm it was not loaded.
        assertEquals(all - new File("stubs/base/images.dat").length(), lb.totalSize);
        click(lb, R.id.load_right);
        // over the (default) mobile connection: the warning, not to be asked again
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) shadowOf(warning).getView()).setChecked(true);
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the warning is accepted, the download runs until LoadBase finishes itself with
        // RESULT_OK, and the ticked box must persist as load.accepted.
        waitFor(() -> lb.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lb).getResultCode());
        assertTrue(Start.getPreferences(app()).getBoolean("load.accepted", false));
        File dir = StartThread.getBaseDir(app());
        // fr_de.dic must arrive with the stub's length, sound.dat must exist, and the deselected
        // images.dat must be absent.
        assertEquals(new File("stubs/base/fr_de.dic").length(), new File(dir, "fr_de.dic").length());
        assertTrue(new File(dir, "sound.dat").exists());
        assertFalse(new File(dir, "images.dat").exists());

        // Returning RESULT_OK for request code 1 is what makes Start open the fresh base and fill
        // its list.
        shadowOf(start).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitFor(() -> start.getListAdapter());
        assertTrue(start.getListAdapter().getCount() > 0);

        // a second start opens the stored base at once
        start.launcher.dictionaries = null;
        // With the launcher's dictionaries cleared, a new Start must reach a list adapter without
        // requesting LoadBase, which shows it finds the stored files on disk.
        final Start second = Robolectric.buildActivity(Start.class).setup().get();
        waitFor(() -> second.getListAdapter());
        assertNull(shadowOf(second).getNextStartedActivityForResult());
    }

    @Test
    public void baseOlderThanRequiredIsRemovedAndLoadedAgain() throws Exception {
        // TestBase.install copies the full stub base; overwriting fr_de.dic with a header
        // declaring version 0.9 gives a base that this test expects Start to reject as too old.
        File dic = new File(TestBase.install(app()), "fr_de.dic");
        java.nio.file.Files.write(dic.toPath(), "@version 0.9\n= chat\n".getBytes());
        final Start start = Robolectric.buildActivity(Start.class).setup().get();
        IntentForResult request = waitFor(() -> shadowOf(start).getNextStartedActivityForResult());
        assertEquals(LoadBase.class.getName(), request.intent.getComponent().getClassName());
        // The old files must already be deleted when Start asks LoadBase for a new base.
        assertEquals(0, StartThread.getBaseDir(app()).list().length);
        assertNotNull(request);
    }
}
