package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The word list's adapter: one row per word of the dictionary, with a sound button when the word
 * has a sound.
 */
public abstract class Adp extends BaseAdapter {
    final Context context;
    ViewHolderList list;

    public Adp(Context context) {
        this.context = context;
    }

    protected abstract IPlaySound getSoundPlayer();
    protected abstract Dictionary getDictionary();
    protected abstract EditText getInputField();

    /** Gives the input the focus with the cursor at its end, and shows the keyboard. */
    public void focus(EditText input) {
        input.requestFocus();
        // The cursor goes to the end so that typing appends to the text already there.
        input.setSelection(input.length());
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
    }

    /** Shows dictionary dictId's words in list, from position on. */
    public void fill(int dictId, int position, ViewHolderList list) {
        this.list = list;
        list.dictId = dictId;
        list.refresh();
        // Selecting after refresh makes the position apply to the new list content.
        list.listView.setSelection(position);
    }

    public int getCount() {
        return getDictionary().getWordCount();
    }

    public Object getItem(int position) {
        return getDictionary().getWordAt(position);
    }

    /**
     * The id is the list position, so it changes whenever the dictionary's contents change.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every field below is set again on each call, including the sound
        // button's visibility and listener.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.word_row, parent, false);
        WordItem item = getDictionary().getWordAt(position);
        TextView text = (TextView) row.findViewById(R.id.word_text);
        text.setText(item.getWord());
        text.setTypeface(Utils.getTypeface(context));
        text.setTextSize(ClientState.getTextSize());
        View sound = row.findViewById(R.id.word_sound);
        // Sound index -1 means the entry has no sound; the button is then removed from the layout.
        if (item.getSoundIndex() != -1) {
            sound.setVisibility(View.VISIBLE);
            sound.setOnClickListener(new PlaySoundClickListener(list, getSoundPlayer(), position));
        } else {
            sound.setVisibility(View.GONE);
        }
        return row;
    }
}
