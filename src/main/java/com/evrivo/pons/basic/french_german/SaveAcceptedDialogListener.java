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

	SaveAcceptedDialogListener(CheckBox checkbox, SharedPreferences sharedpreferences, Activity activity1)
	{
		cb = checkbox;
		prefs = sharedpreferences;
		activity = activity1;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		if (cb.isChecked())
			prefs.edit().putBoolean("load.accepted", true).commit();
		Mobile.dismissAndGoOn(dialoginterface);
	}
}
