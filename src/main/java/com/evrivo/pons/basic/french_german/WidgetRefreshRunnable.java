/*
 * Refreshes the given WidgetInput when run, so the refresh can be posted and carried out later.
 */
package com.evrivo.pons.basic.french_german;

final class WidgetRefreshRunnable implements Runnable
{
	final Start start;

	final  WidgetInput input;

	WidgetRefreshRunnable(Start start, WidgetInput input)
	{
		this.start = start;
		this.input = input;
	}

	public final void run()
	{
		input.refresh();
	}
}
