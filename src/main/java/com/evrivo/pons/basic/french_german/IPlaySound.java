/*
 * One call to play the sound at a list position.
 */
package com.evrivo.pons.basic.french_german;

public interface IPlaySound {
    void play(ViewHolderList list, int position);
}
