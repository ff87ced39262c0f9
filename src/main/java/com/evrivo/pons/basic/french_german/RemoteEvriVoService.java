package com.evrivo.pons.basic.french_german;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.pons.basic.french_german.translation.builder.BaseBuilder;
import com.evrivo.pons.basic.french_german.translation.builder.HtmlBuilder;
import com.evrivo.pons.basic.french_german.translation.builder.WrongBuilder;
import com.paragon.Iservice.IRemoteService;

import java.util.HashMap;
import java.util.Map;

/**
 * Bound service for other apps: IEvrivoService (translations of dict: URIs) or, bound with the
 * IRemoteService action, the callback registry that requestTranslation reports to.
 */
public class RemoteEvriVoService extends Service
{
	/** Both directions, opened on create */
	public static Bundle dictionaries;

	/** dict: URI -> [html, plain text] */
	public static Map translationCache = new HashMap();

	public static Dictionary resolveDictionary(int id)
	{
		return dictionaries.getDictionaryById(id);
	}

	/** The page builder, handed over by TranslationProgressListener */
	public BaseBuilder builder;

	public Handler handler;

	public Uri pendingUri;

	public RemoteCallbackList callbacks = new RemoteCallbackList();

	/**
	 * Translates the entry of a dict: URI (position as "id", else the word as fragment) and caches
	 * the page and its plain text.
	 */
	public void translate(Uri uri)
	{
		Dictionary dictionary = dictionaries.getDictionaryById(Integer.parseInt(uri.getLastPathSegment()));
		String position = uri.getQueryParameter("id");
		WordItem item = position != null ? dictionary.getWordAt(Integer.parseInt(position)) : dictionary.findWord(uri.getFragment(), -1, true);
		ClientState.setCurrentItem(item);
		// the page builder takes its dictionary from the selected one
		dictionaries.setCurrent(dictionary);
		dictionary.translate(item.getWordId());
		HtmlBuilder htmlBuilder = (HtmlBuilder) builder;
		translationCache.put(uri, new CharSequence[] { htmlBuilder.getResult(), htmlBuilder.getSecondaryResult() });
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		HandlerThread thread = new HandlerThread("remote service thread");
		thread.start();
		handler = new RemoteServiceHandler(this, thread.getLooper());
		// Both builders report to the listener, so builder is the one that built the last page.
		RegistrationHandler registration = RegistrationHandler.getInstance(this);
		TranslationProgressListener progress = new TranslationProgressListener(this);
		HtmlBuilder htmlBuilder = new RemoteHtmlBuilder(this, registration, this);
		htmlBuilder.setProgress(progress);
		HtmlBuilder wrongBuilder = new WrongBuilder(registration, this);
		wrongBuilder.setProgress(progress);
		StartThread startThread = new StartThread(this, new sldTranslatorListener[] { htmlBuilder, htmlBuilder, wrongBuilder });
		startThread.load();
		dictionaries = startThread.getBundle();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		handler.getLooper().quit();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		if (IRemoteService.class.getName().equals(intent.getAction()))
			return new RemoteCallbackBinder(this);
		return new EvriVoServiceBinder(this);
	}
}
