package com.evrivo.pons.basic.french_german;

import android.widget.EditText;

public class WidgetInput {
    public Start activity;
    public EditText editText;
    public boolean backKeyDown;
    public void onFocusLost() {
    }
    public void refresh() {
    }
    public EditText getEditText() {
        return null;
    }
}
