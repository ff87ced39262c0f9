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

	public RemoteServiceHandler(RemoteEvriVoService remoteslovoedservice, Looper looper)
	{
		super(looper);
		service = remoteslovoedservice;
	}

	public final void handleMessage(Message message)
	{
        int i;
        int k;
        String s;
        Dictionary dictaionary;

		switch (message.what)
		{
		default:
			return;

		case 1: // '\001'
			service.translate(service.pendingUri);
			sendMessage(obtainMessage(2));
			break;

		case 2: // '\002'
			i = service.callbacks.beginBroadcast();
			for (int j = 0; j < i; j++)
				try
				{
					((IRemoteServiceCallback)service.callbacks.getBroadcastItem(j)).onResult("dd", false);
				}
				catch (RemoteException e) {
                }

			service.callbacks.finishBroadcast();
			break;

        case 3:
            k = message.getData().getInt("dictId");
            int soundId = message.getData().getInt("soundId");
            s = message.getData().getString("fileStr");
            dictaionary = RemoteEvriVoService.dictionaries.get(k);

            dictaionary.saveSound(soundId, new File(s));
		}
	}
}
