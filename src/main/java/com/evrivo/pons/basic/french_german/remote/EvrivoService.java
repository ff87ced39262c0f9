/*
 * A started (not bound) service that answers dictionary requests from other apps through
 * broadcasts. onCreate starts a worker HandlerThread and loads the dictionaries. onStart turns
 * each request intent into a typed Message for ServiceHandler: 1 for info, 2 for an article, 4 for
 * an article name and 5 for article ids. If loading failed, onStart retries it, and if that also
 * fails it queues an error reply with code 3. The handler reads and replaces the shared dictionary
 * field, and ServiceTranslation reads it too.
 */
package com.evrivo.pons.basic.french_german.remote;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.lvl.LVLChecker;
import com.evrivo.pons.basic.french_german.Bundle;
import com.evrivo.pons.basic.french_german.ClientState;
import com.evrivo.pons.basic.french_german.Dictionary;
import com.evrivo.pons.basic.french_german.PhoneticRenderer;
import com.evrivo.pons.basic.french_german.Start;
import com.evrivo.pons.basic.french_german.StartThread;
import com.evrivo.pons.basic.french_german.Translation;

public class EvrivoService extends Service {

	/**
	 * Handler for dispatching asynchronous requests
	 */
	private ServiceHandler handler;
	
	/**
	 * Bundle from StartThread
	 */
	Bundle dictionaryLibrary;
	
	/**
	 * Translation for this service
	 */
	Translation translation;
	
	/**
	 * Listeners from StartThread
	 */
	private sldTranslatorListener[] listeners;
	
	/**
	 * This is the dictionary chosen for the request being handled. ServiceHandler sets it on every
	 * request, and ServiceTranslation reads it when translating external items.
	 */
	public Dictionary dictionary;
	
	/**
	 * Create message for handler
	 * @param intent incoming request
	 * @param type message type
	 * @param action request action
	 * @return message
	 */
	private static Message buildMessage(Intent intent, int type, String action) {
		// Int extras that are missing default to -1, which the handler reads as "not given". The
		// extras contentType and articleId are stored under the data keys "type" and "wordId".
		final String word = intent.getStringExtra("word");
		final String contentType = intent.getStringExtra("contentType");
		final int articleId = intent.getIntExtra("articleId", -1);
		final int dictId = intent.getIntExtra("dictId", -1);
		final String dir = intent.getStringExtra("dir");
		final Message message = new Message();
		message.what = type;
		final android.os.Bundle data = message.getData();
		data.putString("word", word);
		data.putString("type", contentType);
		data.putInt("wordId", articleId);
		data.putInt("dictId", dictId);
		data.putString("dir", dir);
		data.putString("action", action);
		return message;
	}
	
	/**
	 * Initialize dictionaries
	 * @return initialization result
	 */
	private boolean initialize() {
		translation = new ServiceTranslation(this, this);
		// The licence check runs only for market editions; all other editions pass false.
		final boolean hasLicense = Start.isMarketEdition(this) && new LVLChecker(this).check();
		listeners = Start.createListeners(this, translation, hasLicense);
		// Client state and phonetic rendering are process-wide, so they are set up only once, even
		// if initialize runs again after a failed load.
		if (!ClientState.isInitialized()) {
			ClientState.init(Start.getPreferences(this));
			ClientState.setScreenWidth(((WindowManager) getSystemService("window")).getDefaultDisplay().getWidth());
			PhoneticRenderer.init(this);
		}
		final StartThread startThread = new StartThread(this, listeners);
		// The dictionaries are loaded synchronously on the calling thread. A null bundle means
		// loading failed, and onStart uses that to decide whether to retry.
		startThread.load();
		dictionaryLibrary = startThread.getBundle();
		return dictionaryLibrary != null;
	}
	
	/**
	 * Map a request action to the matching broadcast action
	 * @param action action to map
	 * @return mapped action or <b>null</b>
	 */
	static String mapActionToBroadcast(String action) {
		// Matches by suffix, so the package prefix does not matter. For example,
		// "com.evrivo.pons.basic.french_german.GET_ARTICLE" maps to the RECEIVE_ARTICLE broadcast.
		// An unknown action or a null action gives null.
		return action == null ? null : (action.endsWith((ServiceAction.GET_INFO.toString())) ? "com.paragon.evrivo.action.RECEIVE_INFO" :
												(action.endsWith(ServiceAction.GET_ALL_INFO.toString()) ? "com.paragon.evrivo.action.RECEIVE_ALL_INFO" :
												(action.endsWith(ServiceAction.GET_ARTICLE.toString()) ? "com.paragon.evrivo.action.RECEIVE_ARTICLE" : 
												(action.endsWith(ServiceAction.GET_ARTICLE_NAME.toString()) ? "com.paragon.evrivo.action.RECEIVE_ARTICLE_NAME" : 
												(action.endsWith(ServiceAction.FIND_ARTICLES.toString()) ? "com.paragon.evrivo.action.RECEIVE_FIND_ARTICLES" : null)))));
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported, so requests arrive only through startService.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// All request handling runs on this one background looper, so requests are processed one
		// at a time, in arrival order.
		final HandlerThread thread = new HandlerThread("evrivo thread");
		thread.start();
		handler = new ServiceHandler(this, thread.getLooper());
		initialize();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Quitting the looper ends the worker thread and drops any queued requests.
		handler.getLooper().quit();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Loading is retried on each request until it succeeds. On failure, a type 3 message
		// carries error code 3 in arg1 and the reply action in obj, and it is sent only when the
		// action maps to a reply.
		if (dictionaryLibrary == null && !initialize()) {
			final String action = mapActionToBroadcast(intent.getAction());
			if (action != null)
				Message.obtain(handler, 3, 3, 0, action).sendToTarget();
			return;
		}
		final String action = intent.getAction();
		if (action == null)
			return;
		// Info requests carry only the caller's language, in obj. The action goes into the data
		// bundle, because the handler derives the reply action from there.
		if (action.equals("com.evrivo.pons.basic.french_german." + ServiceAction.GET_INFO) || action.equals("com.evrivo.pons.basic.french_german." + ServiceAction.GET_ALL_INFO)) {
			final String language = intent.getStringExtra("language");
			final Message message = new Message();
			message.what = 1;
			message.obj = language;
			message.getData().putString("action", action);
			handler.sendMessage(message);
		} else if (action.equals("com.evrivo.pons.basic.french_german." + ServiceAction.GET_ARTICLE)) {
			handler.sendMessage(buildMessage(intent, 2, action));
		} else if (action.equals("com.evrivo.pons.basic.french_german." + ServiceAction.GET_ARTICLE_NAME))
			handler.sendMessage(buildMessage(intent, 4, action));
		else if (action.equals("com.evrivo.pons.basic.french_german." + ServiceAction.FIND_ARTICLES))
			handler.sendMessage(buildMessage(intent, 5, action));
	}
	
}
