/*
 * Shows the task's progress dialog once the posted delay has passed, unless the launching activity
 * is already finishing.
 */
package com.evrivo.pons.basic.french_german;

final class DelayedDialogRunnable implements Runnable
{
	final LicenseCheckTask owner;

	DelayedDialogRunnable(LicenseCheckTask licenseCheckTask)
	{
		owner = licenseCheckTask;
	}

	public final void run()
	{
		if (!owner.launcher.activity.isFinishing())
		{
			owner.progressDialog.show();
		}
	}
}
