/*
 * Stand-in for the maker's native dictionary engine: one sound of the base (sound.dat), its
 * sample rate and its 16 bit mono PCM samples.
 */
package com.evrivo.sound;

public class SoundData {
    /** Sample rate in Hz. */
    public int freq;
    /** Signed 16 bit mono samples. */
    public short[] samples = new short[0];
}
