/*
 * Click handler that starts a connection through LoadBase.connect, whatever step the loader is in.
 */
package com.evrivo.pons.basic.french_german;

import android.view.View;

final class ViewRefreshClickListener implements View.OnClickListener
{
	final LoadBase activity;

	ViewRefreshClickListener(LoadBase activity)
	{
		this.activity = activity;
	}

	public final void onClick(View view)
	{
		LoadBase.connect(activity);
	}
}
