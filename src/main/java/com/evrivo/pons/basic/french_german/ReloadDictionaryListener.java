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
		LoadBase.removeEarlierDownload(activity);
		activity.removeDialog(0);
	}
}
