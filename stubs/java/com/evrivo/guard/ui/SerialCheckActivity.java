package com.evrivo.guard.ui;

import android.app.Activity;

public class SerialCheckActivity extends Activity {
}
