/*
 * Click handler that shows the mode choices again through LoadBase.showModes, whatever the current
 * step.
 */
package com.evrivo.pons.basic.french_german;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener
{
	final LoadBase activity;

	ReloadClickListener(LoadBase activity)
	{
		this.activity = activity;
	}

	public final void onClick(View view)
	{
		LoadBase.showModes(activity);
	}
}
