/*
 * Robolectric tests of restricted use. A restricted entry goes to the message listener as a
 * translation with no text, while the main listener starts nothing. After 50 translations the
 * trial is reported over for an unregistered app. A base opened afterwards then sends its
 * translations to the message listener.
 */
package com.evrivo.pons.basic.french_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineTrialTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fullVersionEntryGoesToTheMessageListener() throws Exception {
        EngineRecorder main = new EngineRecorder(context);
        EngineRecorder message = new EngineRecorder(context);
        Dictionary fr = EngineRecorder.open(context, main, main, message).getDefaultDictionary();
        int voiture = fr.findWord("voiture");
        // The entry is marked restricted before translate, which then never starts the main
        // listener.
        assertTrue(fr.getWordAt(voiture).isRestricted());
        fr.translate(voiture);
        assertEquals(0, main.starts);
        // a whole translation without any of the article's text
        assertEquals(1, message.starts);
        // The message listener is started with null text and builds no blocks, but it still
        // receives the base info.
        assertNull(message.started);
        assertEquals("", message.text());
        assertNotNull(message.info);
    }

    @Test
    public void articlesStopWhenTheAllowanceIsUsedUp() throws Exception {
        EngineRecorder main = new EngineRecorder(context);
        EngineRecorder message = new EngineRecorder(context);
        Dictionary fr = EngineRecorder.open(context, main, main, message).getDefaultDictionary();
        RegistrationHandler registration = RegistrationHandler.getInstance(context);
        // All 50 translations still reach the main listener. Only afterwards is the trial reported
        // over, with the app unregistered.
        for (int i = 0; i < 50; i++) {
            fr.translate(0);
        }
        assertEquals(50, main.starts);
        assertEquals(0, message.starts);
        assertTrue(registration.isTrialOver());
        assertFalse(registration.isRegistered());

        // the count is kept in the saved registration data: a newly opened base is still over
        EngineRecorder main2 = new EngineRecorder(context);
        EngineRecorder message2 = new EngineRecorder(context);
        // The second open gets its registration through the same RegistrationHandler.getInstance,
        // so even the other direction's first translation goes to the message listener.
        Dictionary de = EngineRecorder.open(context, main2, main2, message2).getDictionaryByDirection(new Direction("de-fr"));
        de.translate(0);
        assertEquals(0, main2.starts);
        assertEquals(1, message2.starts);
        assertEquals("", message2.text());
    }
}
