package com.evrivo.pons.basic.french_german;

import android.os.Environment;
import android.view.View;

final class ExternalStorageClickListener implements View.OnClickListener
{
	final LoadBase activity;

	ExternalStorageClickListener(LoadBase activity0)
	{
		activity = activity0;
	}

	public final void onClick(View view)
	{
		switch (activity.step)
		{
		case 3: // '\003'
			LoadBase.stopConnecting(activity);
			activity.messageText.setText(activity.getString(R.string.error_timeout));
			activity.step = 4;
			break;

		case 2: // '\002'
			LoadBase.stopConnecting(activity);
			activity.cancelLoading();
			break;

		case 4: // '\004'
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
