/*
 * Confirms an acceptance dialog. If the box is ticked, load.accepted is committed as true before
 * the dialog is dismissed and the flow goes on. If the box is unticked, nothing is written and any
 * earlier value stays.
 */
package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

final class SaveAcceptedDialogListener implements DialogInterface.OnClickListener
{
	final CheckBox cb;
	final SharedPreferences prefs;
	final Activity activity;

	SaveAcceptedDialogListener(CheckBox cb, SharedPreferences prefs, Activity activity)
	{
		this.cb = cb;
		this.prefs = prefs;
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		if (cb.isChecked())
			prefs.edit().putBoolean("load.accepted", true).commit();
		Mobile.dismissAndGoOn(dialog);
	}
}
