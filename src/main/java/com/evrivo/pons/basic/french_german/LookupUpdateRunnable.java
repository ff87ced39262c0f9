/*
 * Moves focus to the card's input through its helper and does nothing while no helper exists.
 */
package com.evrivo.pons.basic.french_german;

final class LookupUpdateRunnable implements Runnable
{
	final LookupCard card;

	LookupUpdateRunnable(LookupCard card)
	{
		this.card = card;
	}

	public final void run()
	{
		if (card.inputHelper != null)
			card.inputHelper.focus(card.input);
	}
}
