/*
 * Dialog button that removes the earlier download before removing dialog 0, so the dialog is
 * rebuilt fresh on its next show.
 */
package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

final class ReloadDictionaryListener implements DialogInterface.OnClickListener
{
	final LoadBase activity;

	ReloadDictionaryListener(LoadBase activity)
	{
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		LoadBase.removeEarlierDownload(activity);
		activity.removeDialog(0);
	}
}
