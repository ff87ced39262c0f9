/*
 * Dispatches messages to the Launcher on the handler's thread, keyed by msg.what. Each case reads
 * its arguments from the message's data bundle: 1 shows the WordItem in msg.obj, 2 finds a word by
 * dictionary and id, 3 takes the word at a position, 4 shows a position and 5 starts prefetching.
 * Once the launcher's dictionaries are gone, every message only finishes the activity.
 */
package com.evrivo.pons.basic.french_german;

import android.os.Handler;
import android.os.Message;

final class LauncherHandler extends Handler {
	final Launcher launcher;
    LauncherHandler(final Launcher launcher) {
    	this.launcher = launcher;
	}
    @Override
	public final void handleMessage(Message msg)
    {
        final String word = msg.getData().getString("word");
        // Bundle.getInt gives 0 when the key is missing, so cases 3 to 5 would then work with
        // position 0.
        final int position = msg.getData().getInt("position");

        // Checked before the switch so that no case uses a null dictionaries list.
        if( this.launcher.dictionaries == null ) { // if dictionary was removed
            if( this.launcher.activity != null ) // and activity still exists
                this.launcher.activity.finish();
        } else {
            switch (msg.what)
            {
                case 1:
                    {						
                        // For what 1 the sender must put a WordItem in obj, or this cast throws
                        // ClassCastException.
                        WordItem item = (WordItem)msg.obj;
                        this.launcher.showTranslation(item);
                    }
                    break;
                case 2:
                    {
                        final int dictId = msg.getData().getInt("dictId");
                        // When the sender omits wordId, -1 is the default. findWord receives it
                        // together with the word and true.
                        final int wordId = msg.getData().getInt("wordId", -1);
                        final String link = msg.getData().getString("link");
                        final Dictionary dict = this.launcher.dictionaries.getDictionaryById(dictId);
                        // An id with no matching dictionary gives null, and the message is then
                        // ignored. The same holds in case 3.
                        if (dict != null) {
                            final WordItem item = dict.findWord(word, wordId, true);
                            item.setLink(link);
                            // Utils.shouldTranslate chooses between selecting and translating at
                            // once, and only selecting the word.
                            if (Utils.shouldTranslate(this.launcher.context, item, dict)) {
                                this.launcher.selectAndTranslate(item);
                            } else {
                                this.launcher.selectWord(item);
                            }
                        }
                    }
                    break;
                case 3:
                    {
                        final int dictId = msg.getData().getInt("dictId");
                        final Dictionary dict = this.launcher.dictionaries.getDictionaryById(dictId);
                        if (dict != null) {
                            final WordItem item = dict.getWordAt(position);
                            item.setLink(msg.getData().getString("link"));
                            this.launcher.handlePositionSearch(item);
                        }
                    }
                    break;
                case 4:
                    this.launcher.showPosition(msg.getData().getInt("dictId"), position, null);
                    break;
                case 5:
                	// Starts a new thread so the handler's thread is not held up.
                	// DictionaryPrefetchTask then starts PrefetchTask on yet another thread.
                	new Thread(new DictionaryPrefetchTask(this, position)).start();
                	break;
                default:
                    super.handleMessage(msg);
            }
        }
    }
}
