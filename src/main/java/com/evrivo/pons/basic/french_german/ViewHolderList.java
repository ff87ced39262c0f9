package com.evrivo.pons.basic.french_german;

import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Holds a word list on screen: its view, the adapter that fills its rows and the dictionary shown.
 */
public class ViewHolderList {
    final ListView listView;
    final BaseAdapter adapter;
    int dictId = -1;

    public ViewHolderList(ListView listView, BaseAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
