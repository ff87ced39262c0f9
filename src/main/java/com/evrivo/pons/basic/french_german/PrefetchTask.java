package com.evrivo.pons.basic.french_german;

/**
 * Reads the entry at a position ahead, so that showing it later starts at once.
 */
public class PrefetchTask implements Runnable {
    private final Dictionary dictionary;
    private final int position;

    public PrefetchTask(Dictionary dictionary, int position) {
        this.dictionary = dictionary;
        this.position = position;
    }

    public void run() {
        if (position >= 0 && position < dictionary.getWordCount()) {
            dictionary.prefetch(position);
        }
    }
}
