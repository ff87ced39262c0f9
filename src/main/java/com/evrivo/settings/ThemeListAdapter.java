/*
 * List adapter for a theme choice dialog. Each row is the platform's single-choice item layout
 * showing toString() of the list element at that position, and the position is its id.
 */
package com.evrivo.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Single-choice rows of the theme dialog, one per ThemeItem.
 */
public class ThemeListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List items;

    public ThemeListAdapter(PreferenceThemeDialog dialog, Context context, List items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so an id names the same item only while the list keeps its order.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its text is set again; the check mark is left
        // to the list view's choice mode.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).toString());
        return view;
    }
}
