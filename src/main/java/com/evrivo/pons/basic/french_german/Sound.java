package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Plays a sound's samples (16-bit mono PCM, as the engine's SoundData holds them) at a given
 * frequency, written as little-endian bytes. The last track plays on until the next one.
 */
public class Sound {
    private static Sound instance;

    private AudioTrack audioTrack;

    public static synchronized Sound getInstance(Context context) {
        if (instance == null)
            instance = new Sound();
        return instance;
    }

    /** track is the player's sample buffer (short[]), freq its sample rate in Hz. */
    public synchronized void play(Object track, int freq) {
        short[] pcm = (short[]) track;
        byte[] samples = new byte[pcm.length * 2];
        ByteBuffer.wrap(samples).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(pcm);
        if (audioTrack != null)
            audioTrack.release();
        int size = Math.max(samples.length, AudioTrack.getMinBufferSize(freq,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT));
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, freq, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
        audioTrack.play();
        audioTrack.write(samples, 0, samples.length);
        audioTrack.stop();
    }
}
