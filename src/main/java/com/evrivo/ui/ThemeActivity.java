/*
 * Base activity that applies the app theme through ThemeManager once the superclass onCreate has
 * run.
 */
package com.evrivo.ui;

import android.app.Activity;
import android.os.Bundle;

import com.evrivo.pons.basic.french_german.ThemeManager;

public class ThemeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeManager.applyTheme(this);
	}
}
