/*
 * Robolectric tests of dictionary lookup on the sample base opened through EngineRecorder.open.
 * They check both directions, their titles and info, and how findWord answers for exact,
 * typed-prefix, upper-case, accented, missing and past-the-end input. A second test checks that a
 * StartThread loaded without installing the base first gives a null bundle.
 */
package com.evrivo.pons.basic.french_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineLookupTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void opensBothDirectionsAndFindsTheNearestEntry() throws Exception {
        EngineRecorder r = new EngineRecorder(context);
        // One recorder serves as both main and secondary listener, and a separate one takes the
        // messages.
        Bundle bundle = EngineRecorder.open(context, r, r, new EngineRecorder(context));
        Dictionary fr = bundle.getDefaultDictionary();
        Dictionary de = bundle.getDictionaryByDirection(new Direction("de-fr"));
        assertEquals("fr-de", fr.getDirection().getCode());
        assertEquals(de, fr.getReverse());
        assertEquals(fr, bundle.getCurrent());
        assertEquals("EvriVo Wörterbuch Französisch-Deutsch", fr.getTitle());
        assertEquals("www.vendor.example", fr.getInfo().getText(1, 10));
        assertEquals(fr.getWordCount(), fr.getInfo().getNumberOfWords());
        assertEquals("aller", fr.getWord(0));
        assertEquals("Apfel", de.getWord(0));

        int chat = fr.findWord("chat");
        // With a typed prefix such as "cha", the item's word id is the nearest entry, "chat". Its
        // article index is -1 because the match is not exact.
        WordItem typed = fr.findWord("cha", -1, true);
        assertEquals(chat, typed.getWordId());
        assertEquals(-1, typed.getArticleIndex());
        // Case does not matter: "CHAT" finds the article, and the item carries the headword's
        // spelling.
        WordItem exact = fr.findWord("CHAT", -1, true);
        assertEquals(chat, exact.getArticleIndex());
        assertEquals("chat", exact.getWord());
        // equal items are one key: the typed text and the grammar index aside
        WordItem other = new WordItem(exact);
        other.setGrammarIndex(2);
        // A set holding only the typed item contains both the exact item and a copy with another
        // grammar index, so equality and hashing ignore those fields.
        assertTrue(new HashSet<WordItem>(Arrays.asList(typed)).containsAll(Arrays.asList(exact, other)));
        assertEquals(1, exact.getSoundIndex());
        // accents aside, in the base's order
        assertEquals("école", fr.getWord(fr.findWord("ecole")));
        // The one-argument findWord gives -1 for text that is not an entry, instead of the nearest
        // entry.
        assertEquals(-1, fr.findWord("chatte"));
        // past the last entry the nearest is the last one
        assertEquals(fr.getWordCount() - 1, fr.findWord("zzz", -1, true).getWordId());
        // a misspelt word gets the close headwords
        assertEquals("chat", fr.getSuggestions("chta", 3).getWord(0));
    }

    @Test
    public void noBaseGivesNoBundle() {
        StartThread thread = new StartThread(context, new EngineRecorder[] { new EngineRecorder(context) });
        thread.load();
        assertNull(thread.getBundle());
    }
}
