/*
 * Decides at startup whether the dictionary base can be opened or must be loaded. onPreExecute
 * builds a progress dialog and posts it to appear at once or after one second. doInBackground then
 * takes one of three paths: it forces a reload when an update is required, it reactivates a stored
 * serial number when the last activation is over 90 days old, or it launches directly. The update
 * path and launch both dismiss the dialog and cancel its pending show.
 */
package com.evrivo.pons.basic.french_german;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.evrivo.guard.Helper;
import com.evrivo.lvl.LVLChecker;

final class LicenseCheckTask extends AsyncTask
{
	final Launcher launcher;
	private boolean delayed;
	/**
	 * This comes from the first execute argument and receives message 1 when the base opens.
	 */
	private Handler resultHandler;
	ProgressDialog progressDialog;
	private Handler activationHandler = new CheckResultHandler(this);
	private Runnable delayedShow;
	private LVLChecker licenseChecker;
	
	/**
	 * Used as forceLoad on the automatic launch paths, whereas the activation reply always forces.
	 */
	private boolean forceStart = false;
	
	public LicenseCheckTask(final Launcher p_LaunchDialog, boolean delayed, boolean forceStart) {
		this.launcher = p_LaunchDialog;
		this.delayed = delayed;
		this.forceStart = forceStart;
	}		
		
	private void launchAuto()
	{
		launch(forceStart);
	}

	final void launch(boolean forceLoad)
	{
		if(licenseChecker != null) {
			licenseChecker.destroy();
		}
		// true means the base opened, so message 1 tells the caller. Otherwise LoadBase starts
		// with request code 1.
		if (launcher.openBase(false, forceLoad))
			Message.obtain(resultHandler, 1).sendToTarget();
		else
			startLoadActivity();

		dismissProgress();

	}

	private void startLoadActivity()
	{
		Intent i = new Intent(launcher.activity, LoadBase.class);
		launcher.activity.startActivityForResult(i, 1);
	}

	private void dismissProgress()
	{
		// Removing the callback stops a delayed show from firing after the dismiss, e.g. when
		// launch ends within the one-second delay.
		launcher.getHandler().removeCallbacks(delayedShow);
		progressDialog.dismiss();
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		// The caller must pass a Handler[] whose first element receives results; any other
		// argument type fails this cast.
		resultHandler = (Handler) ((Handler[]) params)[0];

		// if an update is required, start loading the base and do not run anything else
		UpdateBase updBase = new UpdateBase(launcher.context);
		if (updBase.isUpdateAvailable() && updBase.isUpdateRequired())
		{
			// Stored state is reset before loading starts, and the online and activation checks
			// are skipped.
			launcher.storage.reset();
			startLoadActivity();
			dismissProgress();
		}
		else
		{
			if (Utils.isOnline(launcher.context))
			{
				Context context = launcher.context;
				
				boolean shouldActivate = false;
				if (Start.getPreferences(context).getString("sn", null) != null) {
					long lastActivation = Start.getPreferences(context).getLong("lastActivation", 0);

					// 90 days is 1000*60*60*24*90 = 7,776,000,000 ms, which overflows int; the
					// 1000L keeps the product long. A missing lastActivation reads as 0, so a
					// stored serial then always qualifies.
					shouldActivate = System.currentTimeMillis() - lastActivation > 1000L * 60 * 60 * 24 * 90;
				}
				
				// activate again on the server when a serial number is stored
				// and the last activation is more than 90 days old
				if(shouldActivate) {
					String sn = Start.getPreferences(launcher.context).getString("sn", null);
					
					Helper.activate(launcher.context, sn, activationHandler);
				}
				else {
					launchAuto();
				}
			}
			else
			{
				// Without a network connection, activation is skipped and the base launches
				// directly.
				launchAuto();
			}
		}
		return null;
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		ProgressDialog progressDialog1 = new ProgressDialog(launcher.activity);
		progressDialog1.setTitle(null);
		progressDialog1.setMessage(launcher.context.getString(R.string.data_loading));
		progressDialog1.setIndeterminate(true);
		progressDialog = progressDialog1;
		delayedShow = new DelayedDialogRunnable(this);
		// delayed picks a 1000 ms delay or an immediate show on the launcher's handler.
		launcher.getHandler().postDelayed(delayedShow, delayed ? 1000 : 0);
	}

	
	
}
