/*
 * Binds the shared input helper Adp to a LookupCard. The card plays the sounds, and its dictionary
 * and input field are read from the card on each call, so later changes show.
 */
package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.widget.EditText;

final class LookupCardInputHelper extends Adp
{
	final LookupCard card;

	@Override
	protected final IPlaySound getSoundPlayer()
	{
		return card;
	}

	@Override
	protected final Dictionary getDictionary()
	{
		return card.dictionary;
	}

	@Override
	protected final EditText getInputField()
	{
		return card.input;
	}

	LookupCardInputHelper(LookupCard card, Context context)
	{
		super(context);
		this.card = card;
	}
}
