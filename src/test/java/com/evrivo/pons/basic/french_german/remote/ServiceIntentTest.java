/*
 * Tests the intent interface that EvrivoService offers other apps: each request action is the
 * package name plus a verb, and each answer is a broadcast whose action is RECEIVE_ plus a
 * matching name. answer registers a receiver for the expected answer, delivers the request either
 * as a service start command or as an ordered broadcast, and polls the main looper until the first
 * answer arrives. setUp installs the stub base before creating the service, so the service sees a
 * complete base unless a test deletes it and creates a new service. Failures come back as a string
 * code in the error extra.
 */
package com.evrivo.pons.basic.french_german.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.evrivo.pons.basic.french_german.StartThread;
import com.evrivo.pons.basic.french_german.TestBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Other apps start EvrivoService with a request and read the broadcast that answers it; the manager collects the infos. */
@RunWith(RobolectricTestRunner.class)
public class ServiceIntentTest {
    /**
     * Request actions are APP plus a verb such as GET_INFO; answer actions are RECEIVE plus the
     * answer's name.
     */
    private static final String APP = "com.evrivo.pons.basic.french_german";
    private static final String RECEIVE = "com.paragon.evrivo.action.RECEIVE_";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created in setUp after the base is installed; the no-base test replaces it with a fresh one.
     */
    private ServiceController<EvrivoService> service;

    @Before
    public void setUp() throws Exception {
        TestBase.install(app);
        service = Robolectric.buildService(EvrivoService.class).create();
    }

    /** Sends the broadcast (or starts the service with the request) and waits for the answer. */
    private Intent answer(Intent request, String answer, boolean broadcast) throws Exception {
        final List<Intent> got = new ArrayList<Intent>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(answer));
        // startCommand(0, 1) delivers the request with flags 0 and start id 1.
        if (broadcast)
            app.sendOrderedBroadcast(request, null);
        else
            service.withIntent(request).startCommand(0, 1);
        // Polls up to 500 times at 20 ms; when nothing arrives, got.get(0) throws and the test
        // ends in an error.
        for (int i = 0; i < 500 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return got.get(0);
    }

    private Intent article(String type, String word) throws Exception {
        Intent request = new Intent(APP + ".GET_ARTICLE").putExtra("contentType", type).putExtra("word", word);
        return answer(request, RECEIVE + "ARTICLE", false);
    }

    /**
     * Both directions must be listed: the extras named APP plus .1 and .2 hold each dictionary's
     * name, direction and article count from the stub base.
     */
    private static void assertInfos(Intent info) {
        assertEquals(2, info.getStringArrayExtra("names").length);
        Bundle fr = info.getBundleExtra(APP + ".1");
        Bundle de = info.getBundleExtra(APP + ".2");
        assertEquals("EvriVo Wörterbuch Französisch-Deutsch", fr.getString("dictName"));
        assertEquals("fr-de", fr.getString("dir"));
        assertEquals(32, fr.getInt("countArticles"));
        assertEquals("EvriVo Wörterbuch Deutsch-Französisch", de.getString("dictName"));
        assertEquals(30, de.getInt("countArticles"));
    }

    @Test
    public void infoListsBothDirections() throws Exception {
        service.withIntent(new Intent()).startCommand(0, 1); // no action: nothing to answer
        // The info answer must describe both directions.
        assertInfos(answer(new Intent(APP + ".GET_INFO"), RECEIVE + "INFO", false));
    }

    @Test
    public void articleAsTextAndAsHtml() throws Exception {
        // The word is sent with surrounding spaces, which the service is expected to ignore;
        // text/plain must contain no markup, while text/html returns a full HTML document.
        String text = article("text/plain", " chat ").getStringArrayListExtra("data").get(0);
        assertTrue(text, text.contains("Katze"));
        assertFalse(text, text.contains("<"));
        String html = article("text/html", "chat").getStringArrayListExtra("data").get(0);
        assertTrue(html, html.contains("<HTML>") && html.contains("Katze"));
    }

    @Test
    public void errorsOfArticleRequests() throws Exception {
        // chatte has no article, so error 4 comes with data listing nearby words that include
        // chat; an image content type is refused with error 1.
        Intent unknown = article("text/plain", "chatte");
        assertEquals("4", unknown.getStringExtra("error"));
        assertTrue(unknown.getStringArrayListExtra("data").contains("chat"));
        assertEquals("1", article("image/png", "chat").getStringExtra("error"));
    }

    @Test
    public void nameAndArticlesFromTheBase() throws Exception {
        // Article id 6 in the fr-de direction must name chat, and looking up Hund in dictionary
        // 102 must find only article 12 with no error.
        Intent name = answer(new Intent(APP + ".GET_ARTICLE_NAME").putExtra("articleId", 6).putExtra("dir", "fr-de"),
                RECEIVE + "ARTICLE_NAME", false);
        assertEquals("chat", name.getStringExtra("data"));
        Intent found = answer(new Intent(APP + ".FIND_ARTICLES").putExtra("word", "Hund").putExtra("dictId", 102),
                RECEIVE + "FIND_ARTICLES", false);
        assertNull(found.getStringExtra("error"));
        assertEquals(Arrays.asList(12), found.getIntegerArrayListExtra("data"));
    }

    @Test
    public void withoutBaseEveryRequestGetsError3() throws Exception {
        // Emptying the base directory is followed by creating a new service, which then starts
        // without a base and must answer error 3.
        for (File f : StartThread.getBaseDir(app).listFiles())
            f.delete();
        service = Robolectric.buildService(EvrivoService.class).create();
        assertEquals("3", article("text/plain", "chat").getStringExtra("error"));
    }

    @Test
    public void managerCollectsThisAppsInfos() throws Exception {
        // Sent as an ordered broadcast; this app must answer with its own package name.
        Intent manager = answer(new Intent("com.paragon.evrivo.action.GET_MANAGER"), RECEIVE + "MANAGER", true);
        assertEquals(APP, manager.getStringExtra("manager"));
        // Starting ManagerService must start a service with a request, and that recorded intent,
        // delivered to EvrivoService, must get a SERVICES answer carrying the same infos as
        // GET_INFO.
        Robolectric.buildService(ManagerService.class).create().startCommand(0, 1);
        Intent request = shadowOf(app).getNextStartedService();
        assertInfos(answer(request, RECEIVE + "SERVICES", false));
    }
}
