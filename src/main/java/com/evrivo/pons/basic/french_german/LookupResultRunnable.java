/*
 * When hideProgress is set, hides the card's progress bar and refreshes the result list; otherwise
 * it does nothing.
 */
package com.evrivo.pons.basic.french_german;

final class LookupResultRunnable implements Runnable
{
	final LookupCard card;
	final boolean hideProgress;
	final ViewHolderList holder;

	LookupResultRunnable(LookupCard card, boolean hideProgress, ViewHolderList holder)
	{
		this.card = card;
		this.hideProgress = hideProgress;
		this.holder = holder;
	}

	public final void run()
	{
		if (hideProgress)
		{
			card.setProgressBarVisibility(false);
			holder.refresh();
		}
	}
}
