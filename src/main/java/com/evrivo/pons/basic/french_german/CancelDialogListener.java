package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnCancelListener
{
	final Activity activity;

	CancelDialogListener(Activity activity1)
	{
		activity = activity1;
	}

	public final void onCancel(DialogInterface dialoginterface)
	{
		Mobile.dismissAndGoOn(dialoginterface);
	}
}
