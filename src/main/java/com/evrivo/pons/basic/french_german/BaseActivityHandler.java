/*
 * Hands deferred list fills to the activity: a message with code 0 carries a dictionary id and a
 * position for its list filler.
 */
package com.evrivo.pons.basic.french_german;

import android.os.Handler;
import android.os.Message;

final class BaseActivityHandler extends Handler
{
	final BaseActivity activity;

	BaseActivityHandler(BaseActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		int position = msg.getData().getInt("position");
		switch (msg.what)
		{
		case 0:
			// The waiting list is looked up by this exact Message object and removed from
			// pendingLists.
			ViewHolderList list = (ViewHolderList)activity.pendingLists.remove(msg);

			activity.listFiller.fill(msg.getData().getInt("dictId"), position, list);

			break;
		}
	}
}
