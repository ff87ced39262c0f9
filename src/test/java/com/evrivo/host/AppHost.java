/*
 * Robolectric test that starts the app from its launcher intent and prints what the resulting
 * screen shows. It starts a local DownloadServer over stubs/base and stores its address as the
 * download_url default preference before any activity is built. It then builds the launch activity
 * and follows up to five activities started in turn. settle() drains the main looper between
 * steps, and print() walks the front window's view tree.
 */
package com.evrivo.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evrivo.server.DownloadServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The host: starts the app as Android would, in Robolectric. It creates the application of the
 * manifest, points the download setting at the download-server stand-in of stubs/, starts the
 * activity of the launcher intent, follows the activities it starts, and prints the visible texts
 * of the screen in front. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        // External storage is reported as mounted, so code that checks its state goes on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadServer server = new DownloadServer(new File("stubs/base"));
        String address = server.start();
        // commit() writes synchronously, so the address is stored before the first activity can
        // read it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("download_url", address).commit();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs the activity through create, start, post-create, resume and visible, as a
        // real launch would.
        Activity front = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // At most five hops are followed. The loop stops early when nothing was started or the
        // started intent names no component.
        for (int i = 0; i < 5; i++) {
            settle();
            // getNextStartedActivity removes the intent from the recorded queue, so each start is
            // followed once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null)
                break;
            front = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        settle();
        System.out.println("=== " + front.getClass().getSimpleName() + ": " + front.getTitle());
        print(front.getWindow().getDecorView());
        server.stop();
    }

    private static void settle() throws InterruptedException {
        // Twenty rounds of idling the main looper with 100 ms pauses, about two seconds in all,
        // let work from other threads post back and run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void print(View view) {
        // A view that is not shown is skipped together with all its children.
        if (!view.isShown())
            return;
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            // Adapter views print at most 15 adapter items through toString(), and their child
            // views are not walked.
            for (int i = 0; list.getAdapter() != null && i < Math.min(list.getAdapter().getCount(), 15); i++)
                System.out.println("  [" + list.getAdapter().getItem(i) + "]");
        } else if (view instanceof TextView) {
            // Buttons and edit fields are TextViews too, so their labels and contents print here;
            // empty texts are skipped.
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0)
                System.out.println("  " + text);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                print(group.getChildAt(i));
        }
    }
}
