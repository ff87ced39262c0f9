/*
 * Refreshes Start's word list whenever it runs, e.g. when posted to a handler.
 */
package com.evrivo.pons.basic.french_german;

final class StartRefreshRunnable implements Runnable
{
	final Start start;

	StartRefreshRunnable(Start start)
	{
		this.start = start;
	}

	public final void run()
	{
		start.wordList.refresh();
	}
}
