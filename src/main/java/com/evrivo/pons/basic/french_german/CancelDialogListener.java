/*
 * Treats cancelling a dialog, for instance with the back key, like confirming it by passing it to
 * Mobile.dismissAndGoOn.
 */
package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnCancelListener
{
	final Activity activity;

	CancelDialogListener(Activity activity)
	{
		this.activity = activity;
	}

	public final void onCancel(DialogInterface dialog)
	{
		Mobile.dismissAndGoOn(dialog);
	}
}
