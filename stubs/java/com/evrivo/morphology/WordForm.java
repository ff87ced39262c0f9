/*
 * Stand-in for the maker's morphology engine: one base form of an inflected word with the names
 * of the forms the word is of it; translate tells whether the base form has an entry to translate.
 */
package com.evrivo.morphology;

import java.io.Serializable;

public class WordForm implements Serializable {
    public String word;
    public String[] formNames;
    public boolean translate;
    public WordForm() {
    }
}
