package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.widget.EditText;

final class LookupCardInputHelper extends Adp
{
	final LookupCard card;

	@Override
	protected final IPlaySound getSoundPlayer()
	{
		IPlaySound mPlaySound = card;
		return mPlaySound;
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

	LookupCardInputHelper(LookupCard lookupcard, Context context)
	{
		super(context);
		card = lookupcard;
	}
}
