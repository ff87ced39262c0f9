/*
 * Tests the history screen, the fuzzy search and the lookup card against the test base. setUp
 * installs the base, builds Start and waits for its list adapter, because the helpers need the
 * Dictionary that Start loads. The helpers find a word's id with findWord and open
 * TranslateActivity by dictId and wordId, and those lookups are what the history list then shows.
 * The shared waitFor from SoundTest idles the main looper while search work finishes.
 */
package com.evrivo.pons.basic.french_german;

import static com.evrivo.pons.basic.french_german.SoundTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history screen, the fuzzy search and the lookup card. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Dictionary dictionary;

    @Before
    public void setUp() throws Exception {
        TestBase.install(app);
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        // The list adapter appears only once Start has loaded the base, so getDictionary is read
        // after this wait.
        waitFor(() -> start.getListAdapter() != null);
        dictionary = start.getDictionary();
    }

    /**
     * A word id doubles as the word's row in the list; the lookup card test compares it with
     * getSelectedItemPosition.
     */
    private int position(String word) {
        return dictionary.findWord(word, -1, true).getWordId();
    }

    /**
     * No reference is kept, because only the lookup's effect on the history matters.
     */
    private void lookUp(String word) {
        Robolectric.buildActivity(TranslateActivity.class, new Intent(app, TranslateActivity.class)
                .putExtra("dictId", dictionary.getId()).putExtra("wordId", position(word))).setup();
    }

    private String word(ListView list, int row) {
        return ((WordItem) list.getAdapter().getItem(row)).getWord();
    }

    @Test
    public void historyListsLookupsNewestFirstAndTapOpensOne() {
        lookUp("chat");
        lookUp("chien");
        // The history is built after two lookups, and its first row shows the newest one.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("chien", word(list, 0));
        // The list keeps the same adapter, yet maison moves to the top once it is looked up, and
        // the older entries shift down in order.
        lookUp("maison");
        assertEquals("maison", word(list, 0));
        assertEquals("chien", word(list, 1));
        assertEquals("chat", word(list, 2));
        // Tapping row 1 (chien) starts TranslateActivity with the WordItem as the serializable
        // "word" extra, and a page built from that intent shows the same word.
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(TranslateActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("chien", ((WordItem) opened.getSerializableExtra("word")).getWord());
        TranslateActivity page = Robolectric.buildActivity(TranslateActivity.class, opened).setup().get();
        assertEquals("chien", page.window.getCurrentWord().getWord());
    }

    /**
     * The progress view going to GONE marks the end of a search run. The list is only read after
     * that.
     */
    private FuzzySearch search(String query) throws Exception {
        FuzzySearch search = Robolectric.buildActivity(FuzzySearch.class, new Intent(app, FuzzySearch.class)
                .putExtra("query", query).putExtra("dictionary", dictionary.code)).setup().get();
        waitFor(() -> search.findViewById(R.id.search_progress).getVisibility() == View.GONE);
        return search;
    }

    @Test
    public void fuzzySearchListsNearestWordsAndBlankNone() throws Exception {
        // A misspelled query lists the nearest word, chien, first.
        FuzzySearch search = search("chein");
        assertEquals("chien", search.getListAdapter().getItem(0));
        search.getListView().performItemClick(null, 0, 0);
        Intent opened = shadowOf(search).getNextStartedActivity();
        // The tapped result is opened by wordId, which has to equal chien's row position.
        assertEquals(position("chien"), opened.getIntExtra("wordId", -1));
        // clearing the input empties the list
        search.inputField.setText("");
        // A blank query runs the search again, so the test waits for progress to end before it
        // checks that the list is empty.
        waitFor(() -> search.findViewById(R.id.search_progress).getVisibility() == View.GONE);
        assertEquals(0, search.getListAdapter().getCount());
    }

    @Test
    public void lookupCardShowsMatchesAndFollowsEdits() throws Exception {
        // An ACTION_SEARCH intent limited to this package has to resolve to LookupCard.
        Intent intent = new Intent(Intent.ACTION_SEARCH).setPackage(app.getPackageName());
        assertEquals(LookupCard.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        LookupCard card = Robolectric.buildActivity(LookupCard.class,
                intent.putExtra(SearchManager.QUERY, "chien")).setup().get();
        ListView list = (ListView) card.findViewById(R.id.lookup_list);
        // The selected row follows the query. "chien" selects chien's row, and editing the input
        // to "mais" moves the selection to maison.
        waitFor(() -> list.getSelectedItemPosition() == position("chien"));
        card.input.setText("mais");
        waitFor(() -> list.getSelectedItemPosition() == position("maison"));
    }
}
