package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.widget.EditText;

public abstract class Adp {
    public Adp(Context p0) {
    }
    protected abstract IPlaySound getSoundPlayer();
    protected abstract Dictionary getDictionary();
    protected abstract EditText getInputField();
    public void focus(EditText p0) {
    }
    public void fill(int p0, int p1, ViewHolderList p2) {
    }
}
