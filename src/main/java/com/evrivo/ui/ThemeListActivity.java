/*
 * Base list activity that applies the app theme through ThemeManager after the superclass onCreate
 * runs.
 */
package com.evrivo.ui;

import android.app.ListActivity;
import android.os.Bundle;

import com.evrivo.pons.basic.french_german.ThemeManager;

public class ThemeListActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeManager.applyTheme(this);
	}
}
