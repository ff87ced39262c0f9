package com.evrivo.pons.basic.french_german;

import android.view.View;

public class WidgetBtnBackSpace {
    public View editText;
    public View focusView;
    public View.OnLongClickListener longClickListener;
    public void onDelete() {
    }
}
