package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

final class ConfirmDialogFourListener implements DialogInterface.OnClickListener
{
	final LoadBase activity;

	ConfirmDialogFourListener(LoadBase activity0)
	{
		activity = activity0;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		activity.removeDialog(4);
		activity.step = 1;
		activity.showFirstStep();
	}
}
