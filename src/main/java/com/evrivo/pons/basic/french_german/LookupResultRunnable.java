package com.evrivo.pons.basic.french_german;

final class LookupResultRunnable implements Runnable
{
	final LookupCard card;
	final boolean hideProgress;
	final ViewHolderList holder;

	LookupResultRunnable(LookupCard lookupcard, boolean flag, ViewHolderList viewholderlist)
	{
		card = lookupcard;
		hideProgress = flag;
		holder = viewholderlist;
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
