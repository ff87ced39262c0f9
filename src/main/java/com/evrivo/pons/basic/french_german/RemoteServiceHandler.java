/*
 * Runs the service's queued work on the looper it is given. Message 1 translates pendingUri and
 * then queues message 2. Message 2 notifies every registered callback, and message 3 saves one
 * sound of a dictionary to a file. Other codes are ignored.
 */
package com.evrivo.pons.basic.french_german;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.paragon.Iservice.IRemoteServiceCallback;

import java.io.File;

final class RemoteServiceHandler extends Handler
{
	final RemoteEvriVoService service;

	public RemoteServiceHandler(RemoteEvriVoService service, Looper looper)
	{
		super(looper);
		this.service = service;
	}

	public final void handleMessage(Message message)
	{
        int count;
        int dictId;
        String file;
        Dictionary dictionary;

		switch (message.what)
		{
		default:
			return;

		case 1:
			service.translate(service.pendingUri);
			sendMessage(obtainMessage(2));
			break;

		case 2:
			count = service.callbacks.beginBroadcast();
			// A RemoteException from one callback is swallowed so the others are still notified,
			// and finishBroadcast always closes the beginBroadcast.
			for (int j = 0; j < count; j++)
				try
				{
					((IRemoteServiceCallback)service.callbacks.getBroadcastItem(j)).onResult("dd", false);
				}
				catch (RemoteException e) {
                }

			service.callbacks.finishBroadcast();
			break;

        case 3:
            dictId = message.getData().getInt("dictId");
            int soundId = message.getData().getInt("soundId");
            file = message.getData().getString("fileStr");
            dictionary = RemoteEvriVoService.dictionaries.getDictionaryById(dictId);

            dictionary.saveSound(soundId, new File(file));
		}
	}
}
