/*
 * Checks the HTML that TranslateActivity puts into its WebView for entries of the stub base. open
 * installs the base, optionally swaps one line of fr_de.dic, opens the base through the
 * application's Launcher, looks up the word, and puts its ids into the intent before the activity
 * is set up. page then waits until the activity's active flag drops and returns the HTML last
 * loaded. tap passes a link URL to the WebViewClient, so the dict:, table: and http: links the
 * pages contain can be followed, and results meant for the search screen are read from the result
 * code and ClientState.
 */
package com.evrivo.pons.basic.french_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The article page as Start opens it: the base installed, the word's ids in the intent. */
@RunWith(RobolectricTestRunner.class)
public class TranslatePageTest {
    /**
     * The activity from the latest open call; tap, page and the assertions act on it.
     */
    private TranslateActivity activity;
    /** A line of the French base and the line that takes its place before the base opens. */
    private String line, replacement;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null word skips the lookup and passes a bare WordItem that carries only dictId, as the
     * info and failure tests need; type goes into the intent unchanged. The line swap happens
     * before openBase so the engine reads the edited file, and line must appear in the stub
     * exactly, or indexOf gives -1 and set throws.
     */
    private String open(String word, int dictId, int type) throws Exception {
        ActivityController<TranslateActivity> c = Robolectric.buildActivity(TranslateActivity.class);
        Launcher launcher = ((EvriVoApplication) RuntimeEnvironment.getApplication()).getLauncher(c.get());
        Path dic = new File(TestBase.install(RuntimeEnvironment.getApplication()), "fr_de.dic").toPath();
        if (line != null) {
            List<String> lines = Files.readAllLines(dic);
            lines.set(lines.indexOf(line), replacement);
            Files.write(dic, lines);
        }
        launcher.openBase(false, false);
        WordItem item = new WordItem();
        item.setDictId(dictId);
        if (word != null)
            item = launcher.dictionaries.getDictionaryById(dictId).findWord(word, -1, true);
        ClientState.setCurrentItem(item);
        c.get().getIntent().putExtra("dictId", dictId).putExtra("wordId", item.getWordId()).putExtra("type", type);
        activity = c.setup().get();
        return page();
    }

    /**
     * Idles once, then polls every 10 ms, up to 500 times or about 5 seconds, while
     * activity.active is true. It returns null when the WebView never received
     * loadDataWithBaseURL, which the engine failure test expects.
     */
    private String page() throws InterruptedException {
        idle();
        for (int i = 0; i < 500 && activity.active; i++) {
            Thread.sleep(10);
            idle();
        }
        ShadowWebView.LoadDataWithBaseURL last = shadowOf(activity.webView).getLastLoadDataWithBaseURL();
        return last == null ? null : last.data;
    }

    /**
     * Hands the URL to the page's WebViewClient as a clicked link would reach it, then waits for
     * the page that follows.
     */
    private String tap(String url) throws InterruptedException {
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, url);
        return page();
    }

    /**
     * Returns the first capture group of the first match, failing the test with the regex as
     * message when nothing matches.
     */
    private static String find(String regex, String html) {
        Matcher m = Pattern.compile(regex).matcher(html);
        assertTrue(regex, m.find());
        return m.group(1);
    }

    @Test
    public void wordPageShowsStyledArticleWithPhoneticsAndClosesProgress() throws Exception {
        String html = open("chat", 101, 0);
        // The page must include the S0 style rule, the translation, the phonetics wrapped in class
        // S1 and a sound link for the entry.
        assertTrue(html.contains(".S0 {"));
        assertTrue(html.contains("Katze"));
        assertTrue(html.contains("<span class=\"S1\">ʃa</span>"));
        assertTrue(html.contains("sound:/101?id=1"));
        // Advancing the clock by two seconds lets delayed work run; a progress dialog, if one was
        // created, must be closed by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void wordLinksGrowTheHistoryThatPrevAndNextWalk() throws Exception {
        String html = open("chat", 101, 0);
        // Links call the page script g(word, lang); tapping one arrives at the WebViewClient as
        // dict:/101?lang=0#chien.
        assertTrue(html.contains("<a onClick=\"g('chien',0);\""));
        assertTrue(tap("dict:/101?lang=0#chien").contains("Hund"));
        // Following a link adds a second history entry, and the shared History lists the newest
        // word first.
        assertEquals(2, activity.window.history.size());
        assertEquals("chien", History.getShared().get(0).getWord());
        assertNavigation(true, false);
        // Menu item 1 walks back and item 2 forward, as the enabled states checked in
        // assertNavigation show.
        shadowOf(activity).clickMenuItem(1);
        assertTrue(page().contains("Katze"));
        assertNavigation(false, true);
        shadowOf(activity).clickMenuItem(2);
        assertTrue(page().contains("Hund"));
        // a word of the target language opens in the reverse direction
        assertTrue(tap("dict:/101?lang=1#Katze").contains("chat"));
    }

    /**
     * Builds a fresh menu and runs create and prepare on it, so the enabled states reflect the
     * current history position.
     */
    private void assertNavigation(boolean prev, boolean next) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertEquals(prev, menu.findItem(1).isEnabled());
        assertEquals(next, menu.findItem(2).isEnabled());
    }

    @Test
    public void tableLinkShowsTheTable() throws Exception {
        // The table link is found inside a window.location script; its table: URL is extracted and
        // followed.
        String table = find("window.location='(table:/\\d+)'", open("être", 101, 0));
        String html = tap(table);
        assertTrue(html.contains("<tr><th width=\"100%\"  colspan=2>"));
        assertTrue(html.contains("<td width=\"50%\" ><a onClick=\"g('ich',1);\""));
    }

    @Test
    public void imageComesFromTheResourceServer() throws Exception {
        String src = find("src=\"(http://127\\.0\\.0\\.1:\\d+/101/maison\\.png)\"", open("maison", 101, 0));
        try (InputStream in = new URL(src).openStream()) {
            byte[] expected = ((EvriVoApplication) RuntimeEnvironment.getApplication()).getLauncher()
                    .dictionaries.getDictionaryById(101).getImage("maison.png");
            assertEquals(new String(expected, "ISO-8859-1"), new String(in.readAllBytes(), "ISO-8859-1"));
        }
    }

    @Test
    public void infoItemShowsTheDictionaryInfoWithWebLinks() throws Exception {
        // With " Web" appended to the @info line, the info page that type 102 opens without a word
        // must turn the address into a window.location link.
        line = "@info 10 www.vendor.example";
        replacement = line + " Web";
        String html = open(null, 101, 102);
        assertTrue(html.contains("FR-DE"));
        assertTrue(html.contains("window.location='http://www.vendor.example'"));
    }

    @Test
    public void wordWithoutEntryReturnsToTheSearch() throws Exception {
        open("chat", 101, 0);
        // chatons has no entry, so the activity must return result code 1 with the word placed
        // into the search text.
        tap("dict:/101?lang=0#chatons");
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("chatons", ClientState.getSearchText());
    }

    @Test
    public void wordWithAnApostropheIsLinkedWhole() throws Exception {
        // The swapped example line contains an apostrophe inside a word; the link must encode it
        // as %27, keep Aujourd'hui whole and decode it back when tapped.
        line = "i,l=0|Je vais à Paris.";
        replacement = "i,l=0|Aujourd'hui je vais à Paris.";
        assertTrue(open("aller", 101, 0).contains("<a onClick=\"g('Aujourd%27hui',0);\""));
        tap("dict:/101?lang=0#Aujourd%27hui");
        assertEquals("Aujourd'hui", ClientState.getSearchText());
    }

    @Test
    public void typedLetterReturnsToTheSearch() throws Exception {
        open("chat", 101, 0);
        // The WebView's key listener sits in View's private listener info, so it is read by
        // reflection and called directly with a key-down of M.
        Object info = ReflectionHelpers.callInstanceMethod(activity.webView, "getListenerInfo");
        View.OnKeyListener keys = ReflectionHelpers.getField(info, "mOnKeyListener");
        keys.onKey(activity.webView, KeyEvent.KEYCODE_M, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_M));
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("m", ClientState.getSearchText());
    }

    @Test
    public void inflectedFormShowsItsBaseForms() throws Exception {
        // suis must be shown as a form of être, linked with the URL-encoded %C3%AA, and must also
        // name suivre; tapping the être link opens its article.
        String html = open("suis", 101, 0);
        assertTrue(html.contains("g('%C3%AAtre',0)"));
        assertTrue(html.contains("<span class=\"S0\">suivre</span>"));
        assertTrue(tap("dict:/101?lang=0#%C3%AAtre").contains("sein"));
    }

    @Test
    public void engineFailureEndsInOnErrorWithProgressClosed() throws Exception {
        // Dictionary id 999 is expected to make the engine fail: no page is loaded, input is
        // unlocked again and the progress dialog ends up closed.
        assertEquals(null, open(null, 999, 0));
        assertFalse(activity.window.inputLocked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }
}
