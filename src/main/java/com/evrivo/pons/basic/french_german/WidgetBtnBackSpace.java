package com.evrivo.pons.basic.french_german;

import android.view.View;

/**
 * The backspace button beside the search input: a click deletes one character, a long click goes
 * to longClickListener.
 */
public class WidgetBtnBackSpace {
    public View editText;
    public View focusView;
    public View.OnLongClickListener longClickListener;

    public WidgetBtnBackSpace(View button, View editText, View focusView) {
        this.editText = editText;
        this.focusView = focusView;
        button.setOnClickListener(new BackSpaceClickListener(this));
        button.setOnLongClickListener(new BackSpaceLongClickListener(this));
    }

    /** Focuses the input first, so that the deletion counts as the user's input. */
    public void onDelete() {
        editText.requestFocus();
    }
}
