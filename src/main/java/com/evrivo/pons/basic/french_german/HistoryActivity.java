/*
 * Shows the shared History in a plain ListView through HistoryAdp, and keeps a change listener
 * registered with History while the activity lives. A tap opens TranslateActivity for the tapped
 * WordItem.
 */
package com.evrivo.pons.basic.french_german;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import com.evrivo.ui.ThemeActivity;

/**
 * Lists the words looked up on the translation screen, newest first, and follows the history as
 * it grows; a tap opens the word's article.
 */
public class HistoryActivity extends ThemeActivity implements AdapterView.OnItemClickListener {
    public BaseAdapter adapter;
    private History.ChangeListener listener;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Launcher launcher = ((EvriVoApplication) getApplication()).getLauncher(this);
        adapter = new HistoryAdp(this, History.getShared(), launcher.dictionaries);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
        // Registered in History's static list, which outlives this activity.
        listener = new HistoryChangeListener(this);
        History.addListener(listener);
    }

    @Override
    protected void onDestroy() {
        // Removing it here keeps the static list from holding on to, or notifying, a destroyed
        // activity.
        History.removeListener(listener);
        super.onDestroy();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items come straight from the shared history, so the position maps to that
        // WordItem.
        startActivity(TranslateActivity.intentFor(this, (WordItem) adapter.getItem(position)));
    }
}
