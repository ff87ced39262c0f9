package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.widget.EditText;

public class LookupCard extends Activity implements IPlaySound {
    public Dictionary dictionary;
    public EditText input;
    public Adp inputHelper;
    public void search(String p0) {
    }
    public void onInputChanged(String p0) {
    }
    public void play(ViewHolderList p0, int p1) {
    }

    public static class Player {
        public Object track;
        public LookupCard card;

    }
}
