/*
 * Confirming dialog 4 removes it, so Android builds it anew on its next showDialog call, then
 * returns the loader to step one.
 */
package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

final class ConfirmDialogFourListener implements DialogInterface.OnClickListener
{
	final LoadBase activity;

	ConfirmDialogFourListener(LoadBase activity)
	{
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		activity.removeDialog(4);
		activity.step = 1;
		activity.showFirstStep();
	}
}
