package com.evrivo.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import java.util.List;

public class ThemeListAdapter extends BaseAdapter {
    public ThemeListAdapter(PreferenceThemeDialog p0, Context p1, List p2) {
    }
    public int getCount() {
        return 0;
    }
    public Object getItem(int p0) {
        return null;
    }
    public long getItemId(int p0) {
        return 0;
    }
    public View getView(int p0, View p1, ViewGroup p2) {
        return null;
    }
}
