/*
 * Removes dialog 2 and then dialog 0 in one click, so each is rebuilt from scratch the next time
 * it is shown.
 */
package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

final class DismissTwoDialogsListener implements DialogInterface.OnClickListener
{
	final LoadBase activity;

	DismissTwoDialogsListener(LoadBase activity)
	{
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		activity.removeDialog(2);
		activity.removeDialog(0);
	}
}
