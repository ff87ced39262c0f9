/*
 * Dialog button that removes dialog 3 from the loader, so Android drops its state and rebuilds it
 * on the next showDialog(3).
 */
package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

final class DismissDialogThreeListener implements DialogInterface.OnClickListener
{
	final LoadBase activity;

	DismissDialogThreeListener(LoadBase activity)
	{
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		activity.removeDialog(3);
	}
}
