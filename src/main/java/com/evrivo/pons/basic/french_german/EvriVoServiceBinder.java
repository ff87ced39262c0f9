package com.evrivo.pons.basic.french_german;

import android.net.Uri;
import android.os.Message;

import com.paragon.Iservice.IEvrivoService;
import com.evrivo.pons.basic.french_german.translation.builder.HtmlBuilder;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

final class EvriVoServiceBinder extends IEvrivoService.Stub
{
	final RemoteEvriVoService	service;

	EvriVoServiceBinder(RemoteEvriVoService service)
	{
		super();
		this.service = service;
	}

	@Override
	public final int getCurrentDictionaryId()
	{
		if (RemoteEvriVoService.dictionaries != null)
			return RemoteEvriVoService.dictionaries.getCurrent().id;
		else
			return -1;
	}

	@Override
	public final int getSoundFrequency(int i, int j)
	{
		return RemoteEvriVoService.dictionaries.get(j).getSoundData(i).freq;
	}

	@Override
	public final String getTranslation(Uri uri, boolean flag)
	{
		CharSequence charsequence;
		if (RemoteEvriVoService.translationCache.containsKey(uri))
            charsequence = ((CharSequence[])RemoteEvriVoService.translationCache.get(uri))[flag ? 0 : 1];
		else
		{
			service.translate(uri);
			HtmlBuilder htmlBuilder = (HtmlBuilder)service.builder;
			charsequence = flag ? htmlBuilder.getResult() : htmlBuilder.getSecondaryResult();
		}
		return charsequence.toString();
	}

	@Override
	public final void requestTranslation(Uri uri)
	{
		if (uri == null || RemoteEvriVoService.translationCache.containsKey(uri))
        {
            service.handler.sendMessage(service.handler.obtainMessage(2));
		}
        else
        {
            service.pendingUri = uri;
            Message message = service.handler.obtainMessage(1);
            service.handler.sendMessage(message);
        }
	}

	@Override
	public final boolean saveSound(String s, int i, int j)
	{
		return RemoteEvriVoService.dictionaries.get(j).saveSound(i, new File(s));
	}

	@Override
	public final int getPairDictionaryId()
	{
		if(RemoteEvriVoService.dictionaries != null && RemoteEvriVoService.dictionaries.getCurrent().hasPair()) {
			Dictionary dt = RemoteEvriVoService.dictionaries.getCurrent().getPair();
			return dt.id;
		}
        return -1;
	}

	@Override
	public final int findWordPosition(Uri uri)
	{
		int dicId = Integer.parseInt(uri.getLastPathSegment());

		Dictionary dic = RemoteEvriVoService.dictionaries.get(dicId);
		
		String fragment = uri.getFragment();

		
		if (fragment != null)
			try
			{
				String article = URLDecoder.decode(fragment);

				int position = dic.findWord(article);
				
				return position;
			}
			catch (IOException e)
			{
				e.printStackTrace();
            }

        return -1;
	}

	@Override
	public final boolean isRegistered()
	{
		return RegistrationHandler.getInstance(service.getApplicationContext()).isRegistered();
	}
}
