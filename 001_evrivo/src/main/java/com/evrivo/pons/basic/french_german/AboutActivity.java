package com.evrivo.pons.basic.french_german;

import android.app.Activity;

public class AboutActivity extends Activity {
}
