/*
 * On a long press, cuts the input down to the part of the current dictionary word after the cursor
 * and passes it on as the new query.
 */
package com.evrivo.pons.basic.french_german;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class LongPressClearListener implements android.view.View.OnLongClickListener
{
	final Start start;
    final EditText editText;

    LongPressClearListener(Start start, EditText editText)
	{
		this.start = start;
        this.editText = editText;
	}

	public final boolean onLongClick(View view)
	{
        int pos = editText.getSelectionEnd();
        String word = start.getDictionary().getWord(ClientState.getWordIndex());
        if (!TextUtils.isEmpty(word))
        {
            // For the word "Haustür" with the cursor at 4 this gives "tür"; a cursor at or past
            // the end, or an unfocused field, gives an empty text.
            String rest = (pos<word.length() && editText.isFocused())?word.substring(pos):"";
            editText.setText(rest);
            start.setQuery(rest);
        }

        // Returning true consumes the long press.
        return true;
	}
}
