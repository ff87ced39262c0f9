package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.widget.BaseAdapter;

public class HistoryActivity extends Activity {
    public BaseAdapter adapter;
}
