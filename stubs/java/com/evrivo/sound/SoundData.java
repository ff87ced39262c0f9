package com.evrivo.sound;

public class SoundData {
    public int freq;
}
