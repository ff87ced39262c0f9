/*
 * Covers the app widget that shows a word card and the content provider behind it. showWidget
 * makes Robolectric's AppWidgetManager create a WidgetWordSmall widget and returns its view, and
 * query reads the provider under AUTHORITY with a path that names a dictionary id or is empty. The
 * first test checks the card's definition against the same entry translated through StartThread
 * and follows the card's click intent until Start opens that article. Other tests edit fr_de.dic
 * to change which entries give articles, or run with no base at all.
 */
package com.evrivo.pons.basic.french_german.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.view.View;
import android.widget.TextView;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.pons.basic.french_german.Dictionary;
import com.evrivo.pons.basic.french_german.R;
import com.evrivo.pons.basic.french_german.Start;
import com.evrivo.pons.basic.french_german.StartThread;
import com.evrivo.pons.basic.french_german.TestBase;
import com.evrivo.pons.basic.french_german.WordItem;
import com.evrivo.pons.basic.french_german.translation.builder.SimpleSpannableBuilder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Base of the provider URIs; query appends "/102" or nothing.
     */
    private static final String AUTHORITY = "content://com.evrivo.pons.basic.french_german.widget";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call creates a widget with a new id, so two calls in one test give two separately drawn
     * cards.
     */
    private View showWidget() {
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
        int id = manager.createWidget(WidgetWordSmall.class, R.layout.widget_small);
        return manager.getViewFor(id);
    }

    /**
     * The tests read column 2 as a dict: link and, without a base, column 0's name as failure.
     */
    private Cursor query(String path) {
        return app.getContentResolver().query(Uri.parse(AUTHORITY + path), null, null, null, null);
    }

    @Test
    public void widgetShowsRandomWordWithStyledDefinitionAndOpensIt() throws Exception {
        // unregistered, full-version-only entries give no article: leave them out of the draw
        Path dic = new File(TestBase.install(app), "fr_de.dic").toPath();
        List<String> lines = Files.readAllLines(dic);
        lines.remove("+full");
        Files.write(dic, lines);
        View view = showWidget();
        String title = ((TextView) view.findViewById(R.id.widget_title)).getText().toString();
        CharSequence definition = ((TextView) view.findViewById(R.id.widget_definition)).getText();
        // The definition must keep styling spans and must not begin with the title.
        assertTrue(definition instanceof Spanned);
        assertTrue(((Spanned) definition).getSpans(0, definition.length(), CharacterStyle.class).length > 0);
        assertFalse(definition.toString().startsWith(title));

        // the same entry, translated directly, ends with the shown definition
        SimpleSpannableBuilder builder = new SimpleSpannableBuilder(null, app, 100);
        // The same builder fills all three listener slots, so one spannable collects everything
        // translate writes for the entry.
        StartThread thread = new StartThread(app, new sldTranslatorListener[]{builder, builder, builder});
        thread.load();
        Dictionary dict = thread.getBundle().getDefaultDictionary();
        dict.translate(dict.findWord(title));
        String full = builder.getSpannable().toString();
        // The full article starts with the title and ends with exactly the card's definition, so
        // the card shows the article text after its headword.
        assertTrue(full.startsWith(title));
        assertTrue(full.endsWith(definition.toString()));

        // Clicking the card root must start Start with an ACTION_VIEW intent whose dict: URI
        // carries the shown word's id as its id parameter.
        view.findViewById(R.id.widget_root).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("com.evrivo.pons.basic.french_german.Start", started.getComponent().getClassName());
        Uri uri = started.getData();
        assertEquals("dict", uri.getScheme());
        assertEquals(dict.getWord(Integer.parseInt(uri.getQueryParameter("id"))), title);

        // the app, started with that intent, opens the word's article
        Start start = Robolectric.buildActivity(Start.class, started).setup().get();
        Intent article = null;
        // Polls up to 250 times at 20 ms until Start launches an activity; its word extra must be
        // the card's title.
        for (int i = 0; i < 250 && article == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            article = shadowOf(start).getNextStartedActivity();
        }
        assertEquals(title, ((WordItem) article.getSerializableExtra("word")).getWord());
    }

    private CharSequence definition(View widget) {
        return ((TextView) widget.findViewById(R.id.widget_definition)).getText();
    }

    // Once the trial is used up, a card shows its word with no text, not the previous card's.
    @Test
    public void aCardWithoutItsArticleShowsNoDefinition() throws Exception {
        Path dic = new File(TestBase.install(app), "fr_de.dic").toPath();
        List<String> lines = Files.readAllLines(dic);
        lines.remove("+full");
        // Lowering the trial count from 50 to 1 lets a single article through: the first card must
        // have text and the second must have none.
        lines.set(lines.indexOf("@trial 50"), "@trial 1");
        Files.write(dic, lines);
        assertTrue(definition(showWidget()).length() > 0);
        assertEquals("", definition(showWidget()).toString());
    }

    @Test
    public void pathAndStoredDirectionChooseTheDictionary() throws Exception {
        TestBase.install(app);
        // A path of /102 selects dictionary 102 directly and gives one row whose third column
        // links into it.
        Cursor cursor = query("/102");
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertTrue(cursor.getString(2).startsWith("dict:/102?"));
        cursor.close();

        // With an empty path, the direction stored under ActiveDirection in PREFS_STATE decides,
        // and de-fr must select dictionary 102 as well.
        app.getSharedPreferences("PREFS_STATE", 0).edit().putString("ActiveDirection", "de-fr").commit();
        cursor = query("");
        cursor.moveToFirst();
        assertTrue(cursor.getString(2).startsWith("dict:/102?"));
        cursor.close();
    }

    @Test
    public void noBaseGivesFailureAndMessageLayout() {
        // With no base installed, the cursor's first column is named failure and it has no rows,
        // and the widget shows its message view instead of the title.
        Cursor cursor = query("");
        assertEquals("failure", cursor.getColumnName(0));
        assertEquals(0, cursor.getCount());
        cursor.close();
        View view = showWidget();
        assertNotNull(view.findViewById(R.id.widget_message));
        assertNull(view.findViewById(R.id.widget_title));
    }
}
