package com.evrivo.pons.basic.french_german;

final class WidgetRefreshRunnable implements Runnable
{
	final Start start;

	final  WidgetInput input;

	WidgetRefreshRunnable(Start start0, WidgetInput wi)
	{
		start = start0;
		input = wi;
	}

	public final void run()
	{
		input.refresh();
	}
}
