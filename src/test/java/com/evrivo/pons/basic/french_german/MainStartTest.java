/*
 * Tests the main screen as launched. setUp clears the shared search text, installs the test base
 * unless the test method's name begins with "without", builds Start, and with a base waits for the
 * list and focuses the input. type sets text with the cursor at its end. selectedWord idles the
 * looper and reads the dictionary word at the list's selected row. The tests cover the load-base
 * request when the base is absent, nearest-word selection while typing, opening a translation or
 * the fuzzy search, letters routed into the input, the backspace button, switching direction and
 * the info list.
 */
package com.evrivo.pons.basic.french_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The main screen as the app starts it: the base installed, Start built, the start-up check run. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
    @Rule
    public TestName name = new TestName();
    private Start start;
    private EditText input;

    @Before
    public void setUp() throws Exception {
        // ClientState is used through static methods, so text set by an earlier test could
        // otherwise reach Start's input.
        ClientState.setSearchText("");
        // The TestName rule supplies the running method's name before @Before runs. For example,
        // withoutABaseLoadBase... skips the install, so Start finds no base.
        boolean withBase = !name.getMethodName().startsWith("without");
        if (withBase)
            TestBase.install(RuntimeEnvironment.getApplication());
        start = Robolectric.buildActivity(Start.class).setup().get();
        input = start.widgets.getInput().getEditText();
        if (withBase) {
            awaitList();
            input.requestFocus();
        }
    }

    /**
     * Polls up to 250 times at 20 ms, about five seconds, and idles the looper each round. It does
     * not fail on timeout; the assertions that follow do.
     */
    private void awaitList() throws InterruptedException {
        for (int i = 0; i < 250 && start.getListAdapter() == null; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void withoutABaseLoadBaseRunsAndItsResultOpensTheBaseOrCloses() throws Exception {
        ShadowActivity.IntentForResult load = null;
        // Polls in the same way until Start requests an activity for result.
        for (int i = 0; i < 250 && load == null; i++) {
            Thread.sleep(20);
            idle();
            load = shadowOf(start).getNextStartedActivityForResult();
        }
        assertEquals(LoadBase.class.getName(), load.intent.getComponent().getClassName());
        // Start asks for LoadBase with request code 1.
        assertEquals(1, load.requestCode);
        // The base has to be installed before RESULT_OK is delivered, because the result makes
        // Start load it. With an empty input the list then selects its first word, aller.
        TestBase.install(start);
        shadowOf(start).receiveResult(load.intent, Activity.RESULT_OK, null);
        awaitList();
        assertEquals("aller", selectedWord());
        // A cancelled load result finishes Start.
        shadowOf(start).receiveResult(load.intent, Activity.RESULT_CANCELED, null);
        assertTrue(start.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String selectedWord() {
        // Idling first applies selection changes still queued from the last text change.
        idle();
        return start.getDictionary().getWord(start.getListView().getSelectedItemPosition());
    }

    private void type(String text) {
        input.setText(text);
        // The cursor goes to the end, as after real typing. The backspace test moves it
        // afterwards.
        input.setSelection(text.length());
    }

    private Intent started() {
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void typingMovesTheListToTheNearestWordAndEmptyInputToItsStart() {
        assertEquals("fr-de", start.getDictionary().getDirection().getCode());
        // "cha" selects chat, the nearest word with that prefix.
        type("cha");
        assertEquals("chat", selectedWord());
        // Empty input resets the selection to row 0.
        type("");
        idle();
        assertEquals(0, start.getListView().getSelectedItemPosition());
    }

    @Test
    public void enterOrTapOpensTheTranslationAndAnUnknownWordTheSearch() {
        type("chat");
        // Enter on a known word starts TranslateActivity and stores that word as ClientState's
        // word item.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent intent = started();
        assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("chat", ClientState.getWordItem().getWord());

        // Tapping row 3 opens beau, the word at that row in the test base.
        start.getListView().performItemClick(null, 3, 3);
        intent = started();
        assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("beau", ClientState.getWordItem().getWord());

        // a form of several base forms opens its forms page
        type("suis");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(TranslateActivity.class.getName(), started().getComponent().getClassName());
        // For "suis", the stored word item still has unresolved morphology, so the forms page
        // opens rather than one article.
        assertTrue(ClientState.getWordItem().hasUnresolvedMorpho());

        // For a word the base lacks, Enter starts FuzzySearch with the query and the dictionary's
        // direction code as extras.
        type("chax");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        intent = started();
        assertEquals(FuzzySearch.class.getName(), intent.getComponent().getClassName());
        assertEquals("chax", intent.getStringExtra(FuzzySearch.EXTRA_QUERY));
        assertEquals("fr-de", intent.getStringExtra(FuzzySearch.EXTRA_DICTIONARY));
    }

    @Test
    public void aLetterTypedOnTheListOrTheArticleLandsInTheInput() {
        // A letter key on the focused list goes into the input and moves the list to maison.
        assertEquals(true, start.getListView().requestFocus());
        start.getListView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_M));
        assertEquals("m", input.getText().toString());
        assertEquals("maison", selectedWord());

        start.getListView().performItemClick(null, 3, 3);
        Intent translation = started();
        // A result with code 1 from the translation makes Start take ClientState's search text.
        // The input becomes "v" with the cursor after it, and the list moves to venir.
        ClientState.setSearchText("v");
        shadowOf(start).receiveResult(translation, 1, null);
        idle();
        assertEquals("v", input.getText().toString());
        assertEquals(1, input.getSelectionStart());
        assertEquals("venir", selectedWord());
    }

    @Test
    public void backspaceDeletesAndLongPressKeepsTheWordAfterTheCursor() {
        type("chat");
        // The button deletes the last character. The list stays on chat, the nearest word for
        // "cha" as well.
        start.findViewById(R.id.backspace).performClick();
        assertEquals("cha", input.getText().toString());
        assertEquals("chat", selectedWord());

        input.requestFocus();
        // With the cursor after the first letter, a long press removes the text before the cursor
        // and keeps "hat" after it.
        input.setSelection(1);
        start.findViewById(R.id.backspace).performLongClick();
        assertEquals("hat", input.getText().toString());
    }

    @Test
    public void theDirectionDialogSwitchesToGermanFrenchAndTheListFollows() {
        Bundle bundle = start.launcher.dictionaries;
        // The dictionary order in the bundle is not fixed, so the de-fr row is chosen by checking
        // the first entry. For example, a first entry of fr-de gives row 1.
        int deFr = bundle.getAt(0).getDirection().getCode().equals("de-fr") ? 0 : 1;
        shadowOf(start).clickMenuItem(Start.MENU_DIRECTION);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(deFr);
        assertEquals("de-fr", start.getDictionary().getDirection().getCode());
        // The chosen direction is written to the client-state preferences under "ActiveDirection".
        assertEquals("de-fr", Start.readClientState(start).getString("ActiveDirection", null));
        // The list switches with the direction. It starts at Apfel, and "gu" selects gut.
        assertEquals("Apfel", ((WordItem) start.getListAdapter().getItem(0)).getWord());
        type("gu");
        assertEquals("gut", selectedWord());
    }

    @Test
    public void theInfoListShowsTheInfoItemsUnderItsHeader() {
        // The first info dialog is closed with its negative button before the direction changes.
        shadowOf(start).clickMenuItem(Start.MENU_INFO);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Dictionary frDe = start.getDictionary();
        // Picks the other direction's name: index 1 when the bundle's first dictionary is the
        // current fr-de, otherwise 0.
        Start.selectDirection(start, (String) start.dictionaryNames.get(start.launcher.dictionaries.getAt(0) == frDe ? 1 : 0));
        shadowOf(start).clickMenuItem(Start.MENU_INFO);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        Dictionary dictionary = start.getDictionary();
        // The list holds the header and then one row per info item, so row 1 is info item 0 of the
        // new direction and differs from fr-de's.
        assertEquals(1 + dictionary.getInfoCount(), items.getCount());
        assertEquals(start.getString(R.string.mnu_dictionary_info), items.getItem(0));
        assertEquals(dictionary.getInfoItem(0).toString(), items.getItem(1));
        assertNotEquals(frDe.getInfoItem(0).toString(), items.getItem(1));

        // Tapping row 1 opens info item 0, so the intent carries wordId 0, type 102 and the
        // current dictionary's id.
        shadowOf(dialog).clickOnItem(1);
        Intent intent = started();
        assertEquals(TranslateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(102, intent.getIntExtra("type", 0));
        assertEquals(0, intent.getIntExtra("wordId", -1));
        assertEquals(dictionary.getId(), intent.getIntExtra("dictId", -1));
    }
}
