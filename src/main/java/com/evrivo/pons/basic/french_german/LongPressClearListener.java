package com.evrivo.pons.basic.french_german;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class LongPressClearListener implements android.view.View.OnLongClickListener
{
	final Start start;
    final EditText _aet;

    LongPressClearListener(Start start, EditText editText)
	{
		this.start = start;
        _aet = editText;
	}

	public final boolean onLongClick(View view)
	{
        int pos = _aet.getSelectionEnd();
        String word = start.getDictionary().getWord(ClientState.getWordIndex());
        if (!TextUtils.isEmpty(word))
        {
            String rest = (pos<word.length() && _aet.isFocused())?word.substring(pos):"";
            _aet.setText(rest);
            start.setQuery(rest);
        }

        return true;
	}
}
