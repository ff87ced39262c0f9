package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

final class DismissDialogThreeListener implements DialogInterface.OnClickListener
{
	final LoadBase activity;

	DismissDialogThreeListener(LoadBase activity0)
	{
		activity = activity0;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		activity.removeDialog(3);
	}
}
