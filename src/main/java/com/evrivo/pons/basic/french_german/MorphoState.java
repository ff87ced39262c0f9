package com.evrivo.pons.basic.french_german;

import com.evrivo.morphology.WordForm;

import java.io.Serializable;

/**
 * What morphology found for a typed word that is an inflected form: its base forms.
 * Type 1: several base forms, none chosen yet (formIndex -1): the forms are shown as a page of
 * links after the word. Type 5: one base form with an entry, chosen (formIndex 0): the forms are
 * shown before that entry's article.
 */
public class MorphoState implements Serializable {
    public static final int TYPE_FORMS = 1;
    public static final int TYPE_BASE_FORM = 5;

    public boolean resolved;
    public int formIndex = -1;
    /** List position to show for the chosen base form. */
    public int displayIndex = -1;
    /** The typed (inflected) word. */
    public String word;
    public WordForm[] forms;
    private final int type;

    public MorphoState(int type, String word, WordForm[] forms) {
        this.type = type;
        this.word = word;
        this.forms = forms;
    }

    public MorphoState(MorphoState state) {
        this.type = state.type;
        this.resolved = state.resolved;
        this.formIndex = state.formIndex;
        this.displayIndex = state.displayIndex;
        this.word = state.word;
        this.forms = state.forms;
    }

    public int getType() {
        return type;
    }
}
