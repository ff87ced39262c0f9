package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;

/**
 * The message about the EvriVo keyboard app, with a check box to get it and an input view to try
 * the keyboard in use. Accept or decline closes it; an accepted message is not shown again.
 */
public class IncomingMessageDialog extends Activity {
    /**
     * Also read by KeyboardManager, where a missing value counts as false.
     */
    static final String KEY_ACCEPTED = "keyboard.accepted";

    /**
     * Stored by close(); false until set.
     */
    public boolean accepted;
    public CheckBox checkBox;
    public View messageView;
    public View inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incoming_message);
        checkBox = (CheckBox) findViewById(R.id.keyboard_check);
        messageView = findViewById(R.id.keyboard_message);
        inputView = findViewById(R.id.keyboard_input);
        findViewById(R.id.keyboard_ok).setOnClickListener(new IncomingMessageClickListener(this));
        findViewById(R.id.keyboard_accept).setOnClickListener(new AcceptClickListener(this));
        findViewById(R.id.keyboard_decline).setOnClickListener(new DeclineClickListener(this));
    }

    public void close() {
        // commit() writes at once, before finish, so the next KeyboardManager reads the new value.
        // A declined message stores false and will show again.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(KEY_ACCEPTED, accepted).commit();
        finish();
    }

    public void onInputShown() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
    }
}
