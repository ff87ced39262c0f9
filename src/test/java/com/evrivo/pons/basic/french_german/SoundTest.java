/*
 * Tests word sound playback from list rows and from the article page, saving a sound as WAV, and
 * the speak button. setUp installs the base and registers a ShadowAudioTrack listener that appends
 * every written PCM byte and sample rate while holding the lock on played. assertPlayed reads the
 * same data under that lock once the byte count reaches twice the sample count, decodes it as
 * little-endian 16-bit values and compares it with the dictionary's samples and frequency. waitFor
 * is public and static because HistoryTest uses it too.
 */
package com.evrivo.pons.basic.french_german;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

/** Sound of a word from the list and the article page, saving it, and the speak button. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    /**
     * One entry per audio write, in arrival order. The checks read only the first.
     */
    private final List<Integer> rates = new ArrayList<Integer>();

    @Before
    public void setUp() throws Exception {
        TestBase.install(app);
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            synchronized (played) {
                played.write(data, 0, data.length);
                rates.add(format.getSampleRate());
            }
        });
    }

    /**
     * Runs at most 500 rounds of idling and 10 ms sleeps, about five seconds. It checks the
     * condition once more at the end, so a timeout fails the test.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private Start start() throws InterruptedException {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        waitFor(() -> start.getListAdapter() != null);
        return start;
    }

    /**
     * Builds the row for the word straight from the adapter, using the word id as the row
     * position, and returns its sound button.
     */
    private View row(Start start, String word) {
        int position = start.getDictionary().findWord(word, -1, true).getWordId();
        ListView list = start.getListView();
        return list.getAdapter().getView(position, null, list).findViewById(R.id.word_sound);
    }

    /** Waits for the samples of sound soundId and checks they were played at its frequency. */
    private void assertPlayed(Dictionary dictionary, int soundId) throws InterruptedException {
        short[] samples = dictionary.getSoundData(soundId).samples;
        // Each sample is two bytes, so 8000 samples are complete at 16000 bytes.
        waitFor(() -> { synchronized (played) { return played.size() == samples.length * 2; } });
        short[] got = new short[samples.length];
        ByteBuffer.wrap(played.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(got);
        assertArrayEquals(samples, got);
        assertEquals(dictionary.getSoundData(soundId).freq, (int) rates.get(0));
    }

    @Test
    public void listRowPlaysSoundOnlyForWordsWithSound() throws Exception {
        Start start = start();
        // aller has no sound, so its button is hidden.
        assertEquals(View.GONE, row(start, "aller").getVisibility());
        View button = row(start, "chat");
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertPlayed(start.getDictionary(), 1);
        assertEquals(8000, (int) rates.get(0));
    }

    @Test
    public void articleSoundLinkPlays() throws Exception {
        Start start = start();
        WordItem item = start.getDictionary().findWord("chien", -1, true);
        TranslateActivity page = Robolectric.buildActivity(TranslateActivity.class, new Intent(app, TranslateActivity.class)
                .putExtra("dictId", item.getDictId()).putExtra("wordId", item.getWordId())).setup().get();
        // The page loads asynchronously. The wait ends once the HTML has a sound link.
        waitFor(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null
                && shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("sound:/"));
        String html = shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
        // The link runs from "sound:/" up to the next single quote, where the quoted value in the
        // HTML ends.
        String url = html.substring(html.indexOf("sound:/"), html.indexOf("'", html.indexOf("sound:/")));
        // The WebViewClient takes the link, returning true, and plays the word's sound.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, url));
        assertPlayed(start.getDictionary(), item.getSoundIndex());
    }

    @Test
    public void savedSoundIsPlayableWav() throws Exception {
        Dictionary dictionary = start().getDictionary();
        File file = new File(app.getCacheDir(), "chat.wav");
        // The saved file has to parse as audio at 8000 Hz with 16-bit samples, and one frame per
        // sample.
        assertTrue(dictionary.saveSound(1, file));
        AudioInputStream wav = AudioSystem.getAudioInputStream(file);
        assertEquals(8000f, wav.getFormat().getSampleRate(), 0f);
        assertEquals(16, wav.getFormat().getSampleSizeInBits());
        assertEquals(dictionary.getSoundData(1).samples.length, wav.getFrameLength());
        // A sound id of -1 saves nothing and returns false.
        assertFalse(dictionary.saveSound(-1, new File(app.getCacheDir(), "none.wav")));
    }

    @Test
    public void speakButtonFollowsSpeechAppLanguages() throws Exception {
        // The speech app answers the language request with German only.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver answers through the result extras, so the app reads the list of
                // languages from the ordered broadcast's result.
                getResultExtras(true).putStringArrayList("languages", new ArrayList<String>(Arrays.asList("de_DE")));
            }
        }, new IntentFilter("com.evrivo.speech.action.GET_LANGUAGES"));
        Start start = start();
        View speak = start.findViewById(R.id.speak);
        // French is not in the list, so the button starts out disabled for the fr-de direction.
        assertFalse(speak.isEnabled());
        // Switching to the reverse, German, direction enables the button.
        Dictionary german = start.getDictionary().getReverse();
        Start.selectDirection(start, german.getTitle());
        assertTrue(speak.isEnabled());
        start.widgets.getInput().getEditText().setText("Hund");
        speak.performClick();
        // Picks the first SPEAK broadcast that was sent. It carries the input text and "de", the
        // language part of de_DE.
        Intent sent = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.evrivo.speech.action.SPEAK".equals(i.getAction())).findFirst().get();
        assertEquals("Hund", sent.getStringExtra("text"));
        assertEquals("de", sent.getStringExtra("language"));
    }
}
