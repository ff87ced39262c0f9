/*
 * Handles dictionary requests on EvrivoService's worker looper and answers each one with a
 * broadcast. Type 1 returns info for the default dictionary and its reverse. Type 2 returns
 * article text or HTML, or suggestions. Type 3 sends an error, type 4 returns a word by id and
 * type 5 returns article ids. Failures are sent back through type 3 messages posted to this same
 * handler. The handler sets service.dictionary on each request, and the useDefaultDictionary and
 * failed flags are reset at the start of each step that uses them.
 */
package com.evrivo.pons.basic.french_german.remote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.pons.basic.french_german.ClientState;
import com.evrivo.pons.basic.french_german.Dictionary;
import com.evrivo.pons.basic.french_german.Direction;
import com.evrivo.pons.basic.french_german.Language;
import com.evrivo.pons.basic.french_german.WordItem;

import java.util.ArrayList;
import java.util.HashMap;

final class ServiceHandler extends Handler
{
	final EvrivoService service;
	
	/**
	 * Set when the requested dictionary was not found and the default one is used.
	 */
	boolean useDefaultDictionary = false;
	
	/**
	 * This flag is cleared before each guarded engine call, and any caught engine exception sets
	 * it.
	 */
	boolean failed = false;
	
	public ServiceHandler(EvrivoService service, Looper looper) {
		super(looper);
		this.service = service;
	}
	
	/**
	 * Find dictionary by id or direction, falling back to the default one.
	 * @param dictId dictionary id or -1
	 * @param dir direction as "from-to"
	 * @return Dictionary
	 */
	private Dictionary findDictionary(int dictId, String dir) {
		// An id takes priority over a direction. A direction such as "fr-de" is split into two
		// language codes. Any other shape, such as "fr", leaves no match, and the code then falls
		// back to the default dictionary and sets the flag.
		Dictionary dictionary = null;
		if (dictId != -1)
			dictionary = service.dictionaryLibrary.getDictionaryById(dictId);
		else if (dir != null) {
			final String[] dirs = dir.split("-");
			if (dirs.length == 2)
				dictionary = service.dictionaryLibrary.getDictionaryByDirection(new Direction(Language.fromCode(dirs[0]).getId(), Language.fromCode(dirs[1]).getId()));
		}
		if (dictionary == null) {
			dictionary = service.dictionaryLibrary.getDefaultDictionary();
			useDefaultDictionary = true;
		}
		return dictionary;
	}
	
	private WordItem findWord(String word, int wordId) {
		// After a fallback to the default dictionary, the search covers all dictionaries, because
		// the requested one was not found.
		return useDefaultDictionary ? service.dictionary.findWordInAll(word, wordId, true) : service.dictionary.findWord(word, wordId, true);
	}
	
	private static DictionaryInfo buildDictionaryInfo(Dictionary dictionary, int languageId) {
		final DictionaryInfo info = new DictionaryInfo();
		final IDictionaryInfo engineInfo = dictionary.getInfo();
		// The action field is this app's package name, which lets callers send follow-up requests
		// back to it.
		info.action = "com" + "." + "evrivo" + "." + "pons" + "." + "basic" + "." + "french_german";
		info.author = engineInfo.getText(languageId, 9);
		info.dictId = engineInfo.getDictID();
		info.dictName = engineInfo.getText(languageId, 2);
		info.dir = dictionary.getDirection().getCode();
		info.countArticles = engineInfo.getNumberOfWords();
		info.shortName = engineInfo.getText(languageId, 3);
		info.version = dictionary.getVersion();
		info.webUrl = engineInfo.getText(languageId, 10);
		return info;
	}
	
	private void sendError(String action, int type) {
		// The error is queued as a type 3 message on this handler, so the reply goes out after the
		// current message has finished.
		final Message message = Message.obtain(this, 3, type, 0, action);
		sendMessage(message);
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Type 1 and type 3 messages fill few data keys or none. For a type 3 message, the action
		// derived here is null, and case 3 uses obj instead.
		final int dictId = msg.getData().getInt("dictId");
		final String dir = msg.getData().getString("dir");
		final int wordId = msg.getData().getInt("wordId");
		final String word = msg.getData().getString("word");
		final String action = EvrivoService.mapActionToBroadcast(msg.getData().getString("action"));
		// The flag is reset for each message, so only a fallback during this request can switch
		// dictionaries or widen the search.
		useDefaultDictionary = false;
		switch (msg.what) {
		case 1:
			String languageAsString = (String) msg.obj;
			// If no language is given, the info texts are read in English.
			if (languageAsString == null)
				languageAsString = "en";
			final int languageId = Language.fromLocale(languageAsString).getId();
			// Info always describes the default dictionary, plus its reverse when one exists,
			// under the keys ending in ".1" and ".2".
			service.dictionary = service.dictionaryLibrary.getDefaultDictionary();
			final HashMap<String, DictionaryInfo> map = new HashMap<String,DictionaryInfo>(2);
			map.put("com" + "." + "evrivo" + "." + "pons" + "." + "basic" + "." + "french_german" + ".1", buildDictionaryInfo(service.dictionary, languageId));
			if (service.dictionary.hasReverse())
				map.put("com" + "." + "evrivo" + "." + "pons" + "." + "basic" + "." + "french_german" + ".2", buildDictionaryInfo(service.dictionary.getReverse(), languageId));
			final Intent info = new Intent(action);
			final String[] names = map.keySet().toArray(new String[map.keySet().size()]);
			info.putExtra("names", names);
			for (final String name : map.keySet()) {
				final DictionaryInfo dictInfo = map.get(name);
				final Bundle bundle = new Bundle();
				bundle.putString("action", dictInfo.action);
				bundle.putInt("dictId", dictInfo.dictId);
				bundle.putString("dictName", dictInfo.dictName);
				bundle.putString("shortName", dictInfo.shortName);
				bundle.putString("author", dictInfo.author);
				bundle.putString("webUrl", dictInfo.webUrl);
				bundle.putString("version", dictInfo.version);
				bundle.putInt("countArticles", dictInfo.countArticles);
				bundle.putString("dir", dictInfo.dir);
				info.putExtra(name, bundle);
			}
			service.sendBroadcast(info);
			break;
		case 2:
			final String contentType = msg.getData().getString("type");
			// A request is valid only if it has a type of text/plain or text/html, plus a word or
			// a word id. Anything else gets error 1.
			final boolean valid = contentType != null && (contentType.equals("text/plain") || contentType.equals("text/html")) &&
					(word != null || wordId != -1);
			if (!valid) {
				sendError(action, 1);
				break;
			}
			service.dictionary = findDictionary(dictId, dir);
			// A word id of -1 means "none". Any other id must be in the range 0 to count-1. With
			// 500 words, 499 passes and 500 gets error 1.
			if ((wordId >= service.dictionary.getWordCount() || wordId < 0) && wordId != -1) {
				sendError(action, 1);
				break;
			}
			// Surrounding spaces are trimmed, but a null word is passed on as null, so the lookup
			// can use the id alone.
			final WordItem item = findWord(word != null ? word.trim() : word, wordId);
			if (item == null) {
				sendError(action, 2);
				break;
			}
			// The dictionary is switched to the one that holds the found word, so the articles
			// load from the right place.
			if (useDefaultDictionary)
				service.dictionary = service.dictionaryLibrary.getDictionaryById(item.getDictId());
			failed = false;
			// A word with no article and no link is answered with suggestions: 10 is passed as the
			// limit, and the reply has error "4" plus the suggested words. It gets error 2 only if
			// the engine fails.
			if (item.getArticleIndex() == -1 && item.getLink() == null) {
				try {
					final Dictionary suggestions = service.dictionary.getSuggestions(item.getWord(), 10);
					final int count = suggestions.getWordCount();
					final ArrayList<String> words = new ArrayList<String>(count);
					for (int i = 0; i < count; i++)
						words.add(suggestions.getWord(i));
					final Intent help = new Intent(action);
					help.putExtra("error", Integer.toString(4));
					help.putStringArrayListExtra("data", words);
					service.sendBroadcast(help);
				} catch (sldExceptionResource e) { failed = true; }
				catch (sldExceptionInternal e) { failed = true; }
				if (failed)
					sendError(action, 2);
				break;
			}
			// The item is prepared and made the current item before its article ids are read.
			item.prepare();
			item.setRequested(true);
			ClientState.setCurrentItem(item);
			final ArrayList<Integer> articleIds = service.dictionary.getArticleIds(item);
			final ArrayList<String> articles = new ArrayList<String>(articleIds.size());
			// Internal items load each article id in turn and read the loaded article from
			// ClientState.article. External items get a single translation from the service's
			// translation object instead.
			if (!item.isExternal()) {
				for (final Integer articleId : articleIds) {
					try {
						service.dictionary.loadArticle(articleId.intValue());
					} catch (sldExceptionResource e) { failed = true; }
					catch (sldExceptionInternal e) { failed = true; }
					if (failed) {
						sendError(action, 2);
						// On a load failure, the handler returns at once. Only error 2 is sent,
						// with no partial article list.
						return;
					} else
						articles.add((contentType.equals("text/plain")) ? ClientState.article.getText().toString() :
										ClientState.article.getHtml().toString());
				}
			} else
				articles.add(service.translation.translate(item));
			final Intent result = new Intent(action);
			result.putStringArrayListExtra("data", articles);
			service.sendBroadcast(result);
			break;
		// Builds the error reply from obj, which holds the reply action, and arg1, which holds the
		// error code. The code is sent as a string.
		case 3:
			final String intentAction = (String) msg.obj;
			final int error = msg.arg1;
			final Intent errorIntent = new Intent(intentAction);
			errorIntent.putExtra("error", Integer.toString(error));
			service.sendBroadcast(errorIntent);
			break;
		case 4:
			service.dictionary = findDictionary(dictId, dir);
			// Unlike type 2, this check does not accept -1, so a word id is required and must be
			// in the range 0 to count-1.
			if (wordId >= service.dictionary.getWordCount() || wordId < 0) {
				sendError(action, 1);
				break;
			}
			String text = null;
			failed = false;
			try {
				text = service.dictionary.getWord(wordId);
			} catch (sldExceptionResource e) { failed = true; }
			catch (sldExceptionInternal e) { failed = true; }
			if (failed) {
				sendError(action, 2);
				break;
			}
			final Intent nameIntent = new Intent(action);
			nameIntent.putExtra("data", text);
			service.sendBroadcast(nameIntent);
			break;
		case 5:
			service.dictionary = findDictionary(dictId, dir);
			// An article-id search needs a word. Ids alone are not accepted here.
			if (word == null) {
				sendError(action, 1);
				break;
			}
			final WordItem wordItem = findWord(word.trim(), -1);
			if (wordItem == null) {
				sendError(action, 2);
				break;
			}
			if (useDefaultDictionary)
				service.dictionary = service.dictionaryLibrary.getDictionaryById(wordItem.getDictId());
			// The reply lists the article ids, read from the word's own dictionary when the
			// request fell back to the default one.
			final ArrayList<Integer> list = service.dictionary.getArticleIds(wordItem);
            final Intent findWordIntent = new Intent(action);
            findWordIntent.putIntegerArrayListExtra("data", list);
            service.sendBroadcast(findWordIntent);
			break;
		default:
			break;
		}
	}
	
}
