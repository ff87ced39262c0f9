/*
 * Drives the lookup card from its text field. onInputChanged gets every change, but a search runs
 * only for non-blank text, so clearing the field or typing spaces searches nothing.
 */
package com.evrivo.pons.basic.french_german;

import android.text.Editable;
import android.text.TextWatcher;

final class LookupTextWatcher
	implements TextWatcher
{
	final LookupCard card;

	LookupTextWatcher(LookupCard card)
	{
		this.card = card;
	}

	public final void afterTextChanged(Editable s)
	{
		if (!s.toString().trim().equals(""))
			card.search(s.toString());
		card.onInputChanged(s.toString());
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
