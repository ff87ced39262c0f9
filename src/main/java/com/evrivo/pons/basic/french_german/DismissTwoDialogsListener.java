package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

final class DismissTwoDialogsListener implements DialogInterface.OnClickListener
{
	final LoadBase activity;

	DismissTwoDialogsListener(LoadBase activity0)
	{
		activity = activity0;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		activity.removeDialog(2);
		activity.removeDialog(0);
	}
}
