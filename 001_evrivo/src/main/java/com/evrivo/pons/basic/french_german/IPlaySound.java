package com.evrivo.pons.basic.french_german;

public interface IPlaySound {
    void play(ViewHolderList p0, int p1);
}
