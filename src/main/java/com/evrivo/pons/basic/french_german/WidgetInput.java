package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The search input of the start screen; its edits go to the activity.
 */
public class WidgetInput {
    public Start activity;
    public EditText editText;
    public boolean backKeyDown;

    public WidgetInput(Start activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        editText.setOnFocusChangeListener(new InputFocusListener(this));
        editText.setOnKeyListener(new InputKeyListener(this));
        editText.addTextChangedListener(new InputTextWatcher(this));
    }

    /** Hides the keyboard when the input is left. */
    public void onFocusLost() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Shows the current search text, with the cursor at its end. */
    public void refresh() {
        editText.setText(ClientState.getSearchText());
        editText.setSelection(editText.length());
    }

    public EditText getEditText() {
        return editText;
    }
}
