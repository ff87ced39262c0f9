package com.evrivo.pons.basic.french_german;

import android.app.ListActivity;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.EditText;

public class FuzzySearch extends ListActivity {
    public static Object results;
    public BaseAdapter adapter;
    public Handler uiHandler;
    public Handler searchHandler;
    public EditText inputField;
    public void runSearch(String p0, int p1) {
    }
}
