/*
 * Adapts a History to a list view: count and items are read live from the history. Each row shows
 * the word and the title of the dictionary whose id the item carries.
 */
package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One row per word of the history, in its order: the word and the direction it was looked up in.
 */
public class HistoryAdp extends BaseAdapter {
    private final Context context;
    private final History history;
    private final Bundle dictionaries;

    public HistoryAdp(Context context, History history, Bundle dictionaries) {
        this.context = context;
        this.history = history;
        this.dictionaries = dictionaries;
    }

    public int getCount() {
        return history.size();
    }

    public Object getItem(int position) {
        return history.get(position);
    }

    /**
     * The id is only the position, and the shared history moves a word to the front when it is
     * looked up again, so an id is not tied to a word.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        // A row is inflated only when no recycled view is offered; its two text views go into a
        // holder stored as the view's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
            holder = new HistoryViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(android.R.id.text1);
            holder.subtitleView = (TextView) convertView.findViewById(android.R.id.text2);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }
        WordItem item = history.get(position);
        holder.titleView.setText(item.getWord());
        Dictionary dictionary = dictionaries.getDictionaryById(item.getDictId());
        // An item whose dictionary id matches no loaded dictionary gets an empty subtitle.
        holder.subtitleView.setText(dictionary == null ? "" : dictionary.getTitle());
        return convertView;
    }
}
