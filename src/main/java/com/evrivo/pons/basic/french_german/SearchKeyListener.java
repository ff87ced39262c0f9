/*
 * Forwards typing from the result list into the search field. A printable key replaces the field's
 * text with that one character and moves focus to the field.
 */
package com.evrivo.pons.basic.french_german;

import android.view.KeyEvent;
import android.view.View;

final class SearchKeyListener implements View.OnKeyListener
{
	final FuzzySearch search;
	
	SearchKeyListener(FuzzySearch search) {
		this.search = search;
	}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.isPrintingKey()) {
			search.inputField.setText(String.valueOf((char) event.getUnicodeChar()));
			search.inputField.requestFocus();
		}
		// Returning false leaves the key event unconsumed, so normal key handling still runs after
		// the field is updated.
		return false;
	}
	
}
