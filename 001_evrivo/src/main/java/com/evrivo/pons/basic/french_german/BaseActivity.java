package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import java.util.Map;

public class BaseActivity extends Activity {
    public Map pendingLists;
    public Adp listFiller;
}
