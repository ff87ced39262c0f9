/*
 * Routes loader events to the single LoadBase.instance by message code. 0 clears streaming, 1 runs
 * stage 3, 2 clears streaming and shows the "Error" text in dialog 2, and 3 refreshes progress.
 */
package com.evrivo.pons.basic.french_german;

import android.os.Handler;
import android.os.Message;

final class LoadBaseHandler extends Handler
{
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			LoadBase.clearStreaming(LoadBase.instance);
			break;

		case 1:
			LoadBase.instance.runStage(3);
			break;

		case 2:
			LoadBase.clearStreaming(LoadBase.instance);
			LoadBase.instance.errorMessage = msg.getData().getString("Error");
			LoadBase.instance.showDialog(2);
			break;

		case 3:
			LoadBase.instance.refreshProgress();
			break;
		}
		super.handleMessage(msg);
	}
}
