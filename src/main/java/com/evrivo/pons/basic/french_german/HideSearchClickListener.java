/*
 * Switches the loader from the details view back to the start view and sets step 1 to match that
 * view.
 */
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
		activity.detailsLayout.setVisibility(View.GONE);
		activity.startLayout.setVisibility(View.VISIBLE);
		activity.step = 1;
	}
}
