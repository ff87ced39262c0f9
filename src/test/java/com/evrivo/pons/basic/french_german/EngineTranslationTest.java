/*
 * Robolectric tests that translate entries of the sample base and inspect what EngineRecorder
 * received. The first checks the article's styled blocks in order, with their flags, colour, size,
 * type and underline. The second checks the base's sound data, the written WAV file and an
 * embedded image.
 */
package com.evrivo.pons.basic.french_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineTranslationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listenerGetsTheRunsWithTheirStyles() throws Exception {
        EngineRecorder main = new EngineRecorder(context);
        EngineRecorder message = new EngineRecorder(context);
        Dictionary fr = EngineRecorder.open(context, main, main, message).getDefaultDictionary();
        int chat = fr.findWord("chat");
        // The current item is set in ClientState before translating, as the morphology test does
        // too.
        ClientState.setCurrentItem(fr.getWordAt(chat));
        fr.translate(chat);

        // Only the main listener starts a translation, and the message listener gets nothing for
        // this entry.
        assertEquals(1, main.starts);
        assertEquals(0, message.starts);
        // The recorder keeps info from element 2 of the listener calls, so it is filled only by
        // translate.
        assertEquals("EvriVo Wörterbuch Französisch-Deutsch", main.info.getText(1, 2));
        TranslationStyledBlock head = main.blocks.get(0);
        assertEquals("chat", head.getText());
        assertEquals(1, head.style.getFlags());
        assertEquals(0x00008B, head.style.getColor());
        assertEquals(1, head.style.getFontSize());
        assertEquals(TranslationStyledBlock.StyledBlockType.BlockTypePhonetic, main.blocks.get(1).type);
        assertEquals(" [ʃa]", main.blocks.get(1).getText());
        assertEquals(2, main.blocks.get(2).style.getFlags());
        // Counting from the end, the third-last block is the link's metadata tag and the
        // second-last is its underlined label.
        TranslationStyledBlock link = main.blocks.get(main.blocks.size() - 3);
        assertEquals(TranslationStyledBlock.StyledBlockType.BlockTypeMetaData, link.type);
        assertEquals("<link link=\"chien\" label=\"chien\" dir=\"0\">", link.getText());
        assertTrue(main.blocks.get(main.blocks.size() - 2).style.getUnderline());
        // The joined block texts hold the numbered senses on separate lines.
        assertTrue(main.text().contains("\n1. Katze f\n2. Kater m"));
    }

    @Test
    public void soundAndImageOfTheBase() throws Exception {
        EngineRecorder r = new EngineRecorder(context);
        Dictionary fr = EngineRecorder.open(context, r, r, r).getDefaultDictionary();
        assertEquals(8000, fr.getSoundData(1).freq);
        java.io.File wav = new java.io.File(context.getCacheDir(), "chat.wav");
        assertTrue(fr.saveSound(1, wav));
        // The file is a 44-byte header plus 2 bytes per sample, so 100 samples would give 244
        // bytes.
        assertEquals(44 + 2 * fr.getSoundData(1).samples.length, wav.length());
        // An unknown sound index gives null rather than an exception.
        assertEquals(null, fr.getSoundData(99));
        // The image is checked only by its first byte, the first byte of the PNG signature.
        assertEquals((byte) 0x89, fr.getImage("maison.png")[0]);
    }
}
