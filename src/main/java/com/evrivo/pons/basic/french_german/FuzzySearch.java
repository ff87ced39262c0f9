/*
 * Lists the headwords nearest to a typed query, for the direction whose code the intent carries,
 * and opens a tapped word's translation. Each text change shows the progress view and starts a new
 * thread with a SearchTask. runSearch leaves its suggestions in the static results field. The
 * adapter takes them over only in notifyDataSetChanged, so the rows stay as they are until the
 * list is notified. The uiHandler hides the progress view on message 14.
 */
package com.evrivo.pons.basic.french_german;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.evrivo.ui.ThemeListActivity;

/**
 * Lists the words of the dictionary nearest to a query the dictionary does not hold; a tap opens
 * the word. Started by Utils.startSearch with the query and the dictionary's code.
 */
public class FuzzySearch extends ThemeListActivity {
    static final String EXTRA_QUERY = "query";
    static final String EXTRA_DICTIONARY = "dictionary";
    static final int LIMIT = 20;

    /** The last search's suggestions (a Dictionary of the nearest words), or null. */
    public static Object results;
    public BaseAdapter adapter;
    public Handler uiHandler;
    public Handler searchHandler;
    public EditText inputField;
    private Dictionary dictionary;
    private View progress;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuzzy_search);
        // results is static and outlives the activity, so clearing it keeps an earlier screen's
        // suggestions from showing here.
        results = null;
        Intent intent = getIntent();
        Bundle dictionaries = ((EvriVoApplication) getApplication()).getLauncher(this).dictionaries;
        // The extra is a code such as "fr-de" that is parsed back into a Direction;
        // getDictionaryByDirection gives null when no direction of the launcher's bundle matches
        // it.
        dictionary = dictionaries.getDictionaryByDirection(new Direction(intent.getStringExtra(EXTRA_DICTIONARY)));
        progress = findViewById(R.id.search_progress);
        adapter = new BaseAdapter() {
            // The search thread replaces results; the list shows them once notified.
            private Dictionary shown;

            @Override
            public void notifyDataSetChanged() {
                shown = (Dictionary) results;
                super.notifyDataSetChanged();
            }

            public int getCount() {
                // There are zero rows until the first notification, so the list can be drawn
                // before any search has ended.
                return shown == null ? 0 : shown.getWordCount();
            }

            public Object getItem(int position) {
                return shown.getWord(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View view, ViewGroup parent) {
                if (view == null)
                    view = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
                ((TextView) view).setText((String) getItem(position));
                return view;
            }
        };
        searchHandler = new SearchHandler(this);
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 14)
                    progress.setVisibility(View.GONE);
            }
        };
        getListView().setOnKeyListener(new SearchKeyListener(this));
        inputField = (EditText) findViewById(R.id.search_input);
        inputField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // This is set after the watcher is added, so the passed query goes through
        // afterTextChanged and is searched at once.
        inputField.setText(intent.getStringExtra(EXTRA_QUERY));
    }

    private void search(String query) {
        progress.setVisibility(View.VISIBLE);
        // Each text change starts a separate thread, so several searches can run at the same time.
        new Thread(new SearchTask(this, query, LIMIT)).start();
    }

    /** Runs on the search thread; a blank query finds nothing (an empty list). */
    public void runSearch(String query, int limit) {
        // For example, "  " trims to empty and gives an empty list. For "maison", getSuggestions
        // keeps headwords within edit distance max(2, 6/2) = 3.
        if (query.trim().length() == 0)
            results = new Dictionary(dictionary, new int[0]);
        else
            results = dictionary.getSuggestions(query.trim(), limit);
    }

    /** Opens the tapped word's translation. */
    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // The row's headword is looked up again with position -1 and morphology on, so findWord
        // finds its entry through findExact.
        startActivity(TranslateActivity.intentFor(this, dictionary.findWord((String) adapter.getItem(position), -1, true)));
    }
}
