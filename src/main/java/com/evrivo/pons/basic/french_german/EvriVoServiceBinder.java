/*
 * Answers the remote dictionary interface from the service's static dictionary set and translation
 * cache. getTranslation works synchronously, reading a cached entry or translating on the spot.
 * requestTranslation works asynchronously: it queues messages that RemoteServiceHandler turns into
 * callback broadcasts.
 */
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
		// -1 means that no dictionary set exists.
		if (RemoteEvriVoService.dictionaries != null)
			return RemoteEvriVoService.dictionaries.getCurrent().id;
		else
			return -1;
	}

	@Override
	public final int getSoundFrequency(int soundId, int dictId)
	{
		// There is no -1 fallback here: this needs loaded dictionaries and a known dictId.
		return RemoteEvriVoService.dictionaries.getDictionaryById(dictId).getSoundData(soundId).freq;
	}

	@Override
	public final String getTranslation(Uri uri, boolean html)
	{
		CharSequence translation;
		// A cache entry is a two-element array: index 0 holds the HTML form and index 1 the
		// secondary form.
		if (RemoteEvriVoService.translationCache.containsKey(uri))
            translation = ((CharSequence[])RemoteEvriVoService.translationCache.get(uri))[html ? 0 : 1];
		else
		{
			service.translate(uri);
			// service.builder is set by TranslationProgressListener.onBuilt; the cast requires an
			// HtmlBuilder.
			HtmlBuilder htmlBuilder = (HtmlBuilder)service.builder;
			translation = html ? htmlBuilder.getResult() : htmlBuilder.getSecondaryResult();
		}
		return translation.toString();
	}

	@Override
	public final void requestTranslation(Uri uri)
	{
		// A null or cached URI needs no translating, so only completion message 2 is queued.
		// Otherwise message 1 makes the handler thread translate pendingUri before it broadcasts.
		if (uri == null || RemoteEvriVoService.translationCache.containsKey(uri))
        {
            service.handler.sendMessage(service.handler.obtainMessage(2));
		}
        else
        {
            // pendingUri holds one URI, so a second request made before the handler runs replaces
            // the first.
            service.pendingUri = uri;
            Message message = service.handler.obtainMessage(1);
            service.handler.sendMessage(message);
        }
	}

	@Override
	public final boolean saveSound(String file, int soundId, int dictId)
	{
		return RemoteEvriVoService.dictionaries.getDictionaryById(dictId).saveSound(soundId, new File(file));
	}

	@Override
	public final int getPairDictionaryId()
	{
		if(RemoteEvriVoService.dictionaries != null && RemoteEvriVoService.dictionaries.getCurrent().hasPair()) {
			return RemoteEvriVoService.dictionaries.getCurrent().getPair().id;
		}
        return -1;
	}

	@Override
	public final int findWordPosition(Uri uri)
	{
		// The last path segment must be a decimal dictionary id, and the fragment holds the
		// URL-encoded word, e.g. "guten%20Tag" becomes "guten Tag".
		int dictId = Integer.parseInt(uri.getLastPathSegment());

		Dictionary dictionary = RemoteEvriVoService.dictionaries.getDictionaryById(dictId);
		
		String fragment = uri.getFragment();

		
		if (fragment != null)
			try
			{
				String article = URLDecoder.decode(fragment);

				return dictionary.findWord(article);
			}
			catch (IOException e)
			{
				// An IOException ends up as -1, the same result as a missing fragment.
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
