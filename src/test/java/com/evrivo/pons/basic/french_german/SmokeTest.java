/*
 * Checks that the package's launcher intent resolves to Start, and that Start builds with the
 * expected app name and EvriVoApplication as its application class.
 */
package com.evrivo.pons.basic.french_german;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launcherStarts() {
        // Restricting the intent to this package means only this app's launcher activity can
        // answer it.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(Start.class.getName(), info.activityInfo.name);
        Activity a = Robolectric.buildActivity(Start.class).setup().get();
        assertEquals("EvriVo French-German", a.getString(R.string.app_name));
        assertEquals(EvriVoApplication.class, a.getApplication().getClass());
    }
}
