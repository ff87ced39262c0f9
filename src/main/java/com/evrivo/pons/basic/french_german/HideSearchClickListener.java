package com.evrivo.pons.basic.french_german;

import android.view.View;

final class HideSearchClickListener implements View.OnClickListener
{
	final LoadBase activity;

	HideSearchClickListener(LoadBase activity)
	{
		this.activity = activity;
	}

	public final void onClick(View view)
	{
		activity.detailsLayout.setVisibility(8);
		activity.startLayout.setVisibility(0);
		activity.step = 1;
	}
}
