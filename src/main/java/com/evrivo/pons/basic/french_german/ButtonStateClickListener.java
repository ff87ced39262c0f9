/*
 * Handles a click according to the loader's current step. Step 3 falls back to 2, step 2 falls
 * back to 1, and step 4 cancels loading; any connection is stopped before leaving 3 or 4.
 */
package com.evrivo.pons.basic.french_german;

import android.view.View;

final class ButtonStateClickListener implements View.OnClickListener
{
	final LoadBase activity;

	ButtonStateClickListener(LoadBase activity)
	{
		this.activity = activity;
	}

	public final void onClick(View view)
	{
		switch (activity.step)
		{
		case 3:
			LoadBase.stopConnecting(activity);
			activity.messageText.setText(activity.defaultMessage);
			activity.step = 2;
			break;

		case 2:
			activity.showFirstStep();
			activity.step = 1;
			break;

		case 4:
			LoadBase.stopConnecting(activity);
			activity.cancelLoading();
			break;
		}
	}
}
