package com.evrivo.pons.basic.french_german;

import android.app.Activity;

public class DialogUtils {
    public Activity activity;
    public Activity getActivity() {
        return null;
    }
    public void showError() {
    }
}
