package com.evrivo.pons.basic.french_german;

import java.util.ArrayList;

/**
 * Words shown on the translation screen, newest first (index 0), with a current one. Every word
 * added to a window's history also goes to the shared history that HistoryActivity lists; its
 * listeners hear of each change.
 */
public class History {
    /**
     * One static instance, written to by every window's history.
     */
    private static final History shared = new History();
    private static final ArrayList<ChangeListener> listeners = new ArrayList<ChangeListener>();

    private final ArrayList<WordItem> items = new ArrayList<WordItem>();
    /**
     * -1 means no current word; getCurrent then gives null.
     */
    private int current = -1;

    public History() {
    }

    /** The history of every word shown, newest first. */
    public static History getShared() {
        return shared;
    }

    public static void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /** Puts the item in front and makes it the current one. */
    public void add(WordItem item) {
        // Older items move up by one index, so an index kept from before this call no longer
        // points at the same word.
        items.add(0, item);
        current = 0;
        // shared.add skips this block because there this == shared. The shared history therefore
        // neither recurses nor notifies twice.
        if (this != shared) {
            // The shared history keeps each word once, at its latest place.
            shared.items.remove(item);
            shared.add(item);
            // Iterates over a copy, so a listener can add or remove listeners while being
            // notified.
            for (ChangeListener listener : new ArrayList<ChangeListener>(listeners))
                listener.onHistoryChanged();
        }
    }

    public void setCurrent(int index) {
        // Not range checked; getCurrent gives null for an index outside the list.
        current = index;
    }

    public WordItem get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public WordItem getCurrent() {
        return current < 0 || current >= items.size() ? null : items.get(current);
    }

    public interface ChangeListener {
        void onHistoryChanged();

    }
}
