/*
 * Tests RemoteEvriVoService through its AIDL interfaces, as a client in another app would. bind
 * installs the base, creates the service with Robolectric and wraps the binder that onBind returns
 * for the IEvrivoService name. It keeps the service so the callback test can bind IRemoteService
 * on the same instance. One test covers dictionary ids, word position, HTML and plain translation,
 * registration state and sound export; the other waits for an asynchronous requestTranslation to
 * reach a registered callback.
 */
package com.evrivo.pons.basic.french_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.paragon.Iservice.IEvrivoService;
import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A client binds RemoteEvriVoService as another app would and asks for translations. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRemoteTest {
    private RemoteEvriVoService service;

    private IEvrivoService bind() throws Exception {
        TestBase.install(RuntimeEnvironment.getApplication());
        service = Robolectric.buildService(RemoteEvriVoService.class).create().get();
        // The intent's action names the interface, and that decides which binder onBind hands
        // back.
        return IEvrivoService.Stub.asInterface(service.onBind(new Intent(IEvrivoService.class.getName())));
    }

    @Test
    public void translationOfAWordUri() throws Exception {
        IEvrivoService remote = bind();
        // Dictionary 101 and position 6 are the values that findWordPosition reports for chat
        // below.
        Uri uri = Start.buildUri(101, 6, "chat");
        assertEquals(101, remote.getCurrentDictionaryId());
        assertEquals(102, remote.getPairDictionaryId());
        assertEquals(6, remote.findWordPosition(Uri.parse("dict:/101#chat")));
        String html = remote.getTranslation(uri, true);
        // The HTML form is a full page built for dictionary 101. The plain form holds the same
        // translation with no markup at all.
        assertTrue(html, html.contains("<HTML>") && html.contains("Katze") && html.contains("var d=101"));
        String text = remote.getTranslation(uri, false);
        assertTrue(text, text.contains("Katze"));
        assertFalse(text, text.contains("<"));
        assertFalse(remote.isRegistered());
        // Sound 1 of dictionary 101 is at 8000 Hz. A saved file longer than 44 bytes, the size of
        // a plain WAV header, holds sample data.
        assertEquals(8000, remote.getSoundFrequency(1, 101));
        File wav = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat.wav");
        assertTrue(remote.saveSound(wav.getPath(), 1, 101));
        assertTrue(wav.length() > 44);
    }

    @Test
    public void requestTranslationEndsInTheCallback() throws Exception {
        IEvrivoService remote = bind();
        // Binding the callback interface on the same service instance lets the callback hear
        // requests made through the first binder.
        IRemoteService callbacks = IRemoteService.Stub.asInterface(service.onBind(new Intent(IRemoteService.class.getName())));
        final CountDownLatch done = new CountDownLatch(1);
        callbacks.registerCallback(new IRemoteServiceCallback.Stub() {
            @Override
            public void onResult(String result, boolean html) {
                done.countDown();
            }
        });
        Uri uri = Uri.parse("dict:/102#Hund");
        remote.requestTranslation(uri);
        // Waits up to 20 seconds for onResult, then checks that the translation of Hund from
        // dictionary 102 contains chien.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertTrue(remote.getTranslation(uri, false).contains("chien"));
        // the page of dictionary 102 is built with dictionary 102
        assertTrue(remote.getTranslation(uri, true).contains("var d=102"));
    }
}
