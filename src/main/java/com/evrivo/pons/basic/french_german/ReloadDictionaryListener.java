package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

final class ReloadDictionaryListener implements DialogInterface.OnClickListener
{
	final LoadBase activity;

	ReloadDictionaryListener(LoadBase activity0)
	{
		activity = activity0;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		LoadBase.access$2700(activity);
		activity.removeDialog(0);
	}
}
