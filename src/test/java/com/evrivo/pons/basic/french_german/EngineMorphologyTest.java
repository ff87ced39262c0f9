/*
 * Robolectric test of morphology during lookup. An inflected form with one base form resolves to
 * that entry. A form with several base forms stays unresolved, and only the base forms with an
 * entry can be translated. Forms are looked up only in the source-language file of each direction,
 * and not at all when findWord's last argument is false.
 */
package com.evrivo.pons.basic.french_german;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evrivo.morphology.WordForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EngineMorphologyTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void inflectedFormsResolveToTheirBaseForms() throws Exception {
        EngineRecorder main = new EngineRecorder(context);
        Dictionary fr = EngineRecorder.open(context, main, main, new EngineRecorder(context)).getDefaultDictionary();

        // one base form with an entry: that entry, forms shown before it
        WordItem mangeons = fr.findWord("mangeons", -1, true);
        assertEquals(5, mangeons.getMorpho().getType());
        // The item shows the base form, while its morphology keeps the typed form and the name of
        // the form.
        assertEquals("manger", mangeons.getWord());
        assertEquals("mangeons", mangeons.getMorpho().word);
        assertArrayEquals(new String[] { "1st person plural present" }, mangeons.getMorpho().forms[0].formNames);
        assertFalse(mangeons.hasUnresolvedMorpho());
        // The display index points at the base form's entry, so the list shows "manger".
        assertEquals(fr.findWord("manger"), mangeons.getDisplayIndex());
        // The current item is set before translate, as in the other engine tests.
        ClientState.setCurrentItem(mangeons);
        fr.translate(mangeons.getWordId());
        assertTrue(main.text().startsWith("manger"));

        // several base forms: unresolved, only those with an entry can be translated
        WordItem suis = fr.findWord("suis", -1, true);
        assertEquals(1, suis.getMorpho().getType());
        assertTrue(suis.hasUnresolvedMorpho());
        assertEquals(-1, suis.getArticleIndex());
        WordForm[] forms = suis.getMorpho().forms.clone();
        // The forms come in engine order. Sorting by normalized spelling puts "être" at 0 and
        // "suivre" at 1 before their flags are checked.
        Arrays.sort(forms, (a, b) -> Utils.normalize(a.word).compareTo(Utils.normalize(b.word)));
        assertEquals("suivre", forms[1].word);
        assertFalse(forms[1].translate);
        assertTrue(forms[0].translate);
        // getArticleIds keeps only base forms with an entry; "suivre" has none, so one id remains.
        assertEquals(Arrays.asList(fr.findWord("être")), fr.getArticleIds(suis));

        // forms are looked up in the source language's file only, and without morphology not at all
        assertEquals(null, fr.findWord("Häuser", -1, true).getMorpho());
        assertEquals(null, fr.findWord("mangeons", -1, false).getMorpho());
        assertEquals(5, fr.getReverse().findWord("Häuser", -1, true).getMorpho().getType());
    }
}
