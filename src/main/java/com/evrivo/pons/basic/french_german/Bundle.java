package com.evrivo.pons.basic.french_german;

import java.util.ArrayList;
import java.util.List;

/**
 * The directions of the opened base; the first is the default one. The current one is the
 * direction the user selected.
 */
public class Bundle {
    private final List<Dictionary> dictionaries = new ArrayList<Dictionary>();
    private Dictionary current;

    /** The directions in order, the default one first; each is the reverse of the other. */
    public Bundle(Dictionary... directions) {
        for (Dictionary d : directions) {
            dictionaries.add(d);
            // Every direction, the first too, gets the first as its base, so only the first
            // reports isBundled false.
            d.setBaseDictionary(directions[0]);
        }
        // Reverses are linked only for exactly two directions; otherwise this constructor leaves
        // getReverse null.
        if (directions.length == 2) {
            directions[0].setReverse(directions[1]);
            directions[1].setReverse(directions[0]);
        }
        String active = ClientState.getActiveDirection();
        Dictionary restored = active == null ? null : getDictionaryByDirection(new Direction(active));
        // A restored code the base does not have falls back to the default; setCurrent also
        // records the id in ClientState.
        setCurrent(restored != null ? restored : directions[0]);
    }

    public Dictionary getDictionaryById(int id) {
        for (Dictionary d : dictionaries) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    public Dictionary getDictionaryByDirection(Direction direction) {
        for (Dictionary d : dictionaries) {
            if (d.getDirection().equals(direction)) {
                return d;
            }
        }
        return null;
    }

    public Dictionary getDefaultDictionary() {
        return dictionaries.get(0);
    }

    public Dictionary getCurrent() {
        return current;
    }

    public void setCurrent(Dictionary dictionary) {
        current = dictionary;
        ClientState.setSelectedDictionary(dictionary.id);
    }

    public int size() {
        return dictionaries.size();
    }

    public Dictionary getAt(int index) {
        return dictionaries.get(index);
    }
}
