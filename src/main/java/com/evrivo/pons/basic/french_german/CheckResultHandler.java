/*
 * LicenseCheckTask passes this handler to Helper.activate; any message it receives makes the task
 * launch with forced loading, whatever its code.
 */
package com.evrivo.pons.basic.french_german;

import android.os.Handler;
import android.os.Message;

final class CheckResultHandler extends Handler
{
	final LicenseCheckTask owner;

	CheckResultHandler(LicenseCheckTask licenseCheckTask)
	{
		super();
		owner = licenseCheckTask;
	}

	public final void handleMessage(Message msg)
	{
		owner.launch(true);
	}
}
