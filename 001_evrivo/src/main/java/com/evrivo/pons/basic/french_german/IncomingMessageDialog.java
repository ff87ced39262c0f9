package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

public class IncomingMessageDialog extends Activity {
    public boolean accepted;
    public CheckBox checkBox;
    public View messageView;
    public View inputView;
    public void close() {
    }
    public void onInputShown() {
    }
}
