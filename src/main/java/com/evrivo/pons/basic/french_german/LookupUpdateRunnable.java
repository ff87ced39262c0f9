package com.evrivo.pons.basic.french_german;

final class LookupUpdateRunnable implements Runnable
{
	final LookupCard card;

	LookupUpdateRunnable(LookupCard lookupcard)
	{
		card = lookupcard;
	}

	public final void run()
	{
		if (card.inputHelper != null)
			card.inputHelper.focus(card.input);
	}
}
