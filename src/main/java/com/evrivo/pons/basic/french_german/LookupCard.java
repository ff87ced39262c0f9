package com.evrivo.pons.basic.french_german;

import android.app.SearchManager;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.evrivo.sound.SoundData;

/**
 * The small lookup window for a word another app hands over (SEARCH with the word as the query
 * extra): the word in an input field and the word list at its nearest entries; each edit looks
 * the word up again.
 */
public class LookupCard extends BaseActivity implements IPlaySound {
    public Dictionary dictionary;
    public EditText input;
    public Adp inputHelper;
    ViewHolderList list;
    private final Player player = new Player(this);

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.lookup_card);
        Launcher launcher = ((EvriVoApplication) getApplication()).getLauncher(this);
        // When the base does not open, the card closes at once and nothing below is set up.
        if (!launcher.openBase(false, false)) {
            finish();
            return;
        }
        dictionary = launcher.getDictionary();
        input = (EditText) findViewById(R.id.lookup_input);
        inputHelper = new LookupCardInputHelper(this, this);
        listFiller = inputHelper;
        ListView listView = (ListView) findViewById(R.id.lookup_list);
        listView.setAdapter(inputHelper);
        list = new ViewHolderList(listView, inputHelper);
        input.addTextChangedListener(new LookupTextWatcher(this));
        String query = getIntent().getStringExtra(SearchManager.QUERY);
        // The watcher is already attached, so setting the query starts the first search.
        if (query != null)
            input.setText(query);
    }

    /** Looks the text up on a background thread, then shows the list from its nearest entry. */
    public void search(final String text) {
        setProgressBarVisibility(true);
        new Thread(new Runnable() {
            public void run() {
                // -1 is the same word id LauncherHandler uses when none is given. Leading and
                // trailing spaces do not change the lookup.
                final WordItem item = dictionary.findWord(text.trim(), -1, true);
                // Posted on the list: a search started with the card waits for its first layout.
                list.listView.post(new Runnable() {
                    public void run() {
                        fillLater(dictionary.getId(), item.getWordId(), list);
                    }
                });
                // Posted after fillLater's runnable, so the progress bar hides and the list
                // refreshes only after it has been filled.
                list.listView.post(new LookupResultRunnable(LookupCard.this, true, list));
            }
        }).start();
    }

    /** Keeps the input focused with the cursor after the changed text. */
    public void onInputChanged(String text) {
        runOnUiThread(new LookupUpdateRunnable(this));
    }

    public void play(ViewHolderList holder, int position) {
        player.play(dictionary, dictionary.getWordAt(position).getSoundIndex());
    }

    public static class Player {
        /**
         * Starts as an empty array, so the sound lock never falls on null before the first sound.
         */
        public Object track = new short[0];
        public LookupCard card;

        Player(LookupCard card) {
            this.card = card;
        }

        /** Plays sound soundIndex of the dictionary on its own thread; false when there is none. */
        boolean play(Dictionary dictionary, int soundIndex) {
            // No sound data means nothing is played, and the method returns false.
            final SoundData data = dictionary.getSoundData(soundIndex);
            if (data == null)
                return false;
            // track is replaced before the thread starts. A new thread locks the array track holds
            // when it runs, so sounds with different samples do not wait for each other.
            track = data.samples;
            new Thread(new LookupSoundRunnable(this, data)).start();
            return true;
        }
    }
}
