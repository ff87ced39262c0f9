/*
 * Click handler whose action depends on the loader's step: from 3 it stops and reports a timeout
 * as step 4, at 2 it cancels loading, and at 4 it checks storage before stage 4.
 */
package com.evrivo.pons.basic.french_german;

import android.os.Environment;
import android.view.View;

final class ExternalStorageClickListener implements View.OnClickListener
{
	final LoadBase activity;

	ExternalStorageClickListener(LoadBase activity)
	{
		this.activity = activity;
	}

	public final void onClick(View view)
	{
		switch (activity.step)
		{
		case 3:
			LoadBase.stopConnecting(activity);
			activity.messageText.setText(activity.getString(R.string.error_timeout));
			activity.step = 4;
			break;

		case 2:
			LoadBase.stopConnecting(activity);
			activity.cancelLoading();
			break;

		case 4:
			// "mounted" is the value of Environment.MEDIA_MOUNTED. An unmounted card shows dialog
			// 3, and too little free space shows dialog 4.
			if (Environment.getExternalStorageState().equals("mounted"))
				if (LoadBase.hasEnoughSpace(activity))
					activity.runStage(4);
				else
					activity.showDialog(4);
			else
				activity.showDialog(3);
			break;
		}
	}
}
