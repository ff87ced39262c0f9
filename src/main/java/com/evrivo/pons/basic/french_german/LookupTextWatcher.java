package com.evrivo.pons.basic.french_german;

import android.text.Editable;
import android.text.TextWatcher;

final class LookupTextWatcher
	implements TextWatcher
{
	final LookupCard card;

	LookupTextWatcher(LookupCard lookupcard)
	{
		card = lookupcard;
	}

	public final void afterTextChanged(Editable s)
	{
		if (!s.toString().trim().equals(""))
			card.search(s.toString());
		card.onInputChanged(s.toString());
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}
}
