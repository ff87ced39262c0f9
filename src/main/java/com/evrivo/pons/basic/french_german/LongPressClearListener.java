package com.evrivo.pons.basic.french_german;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class LongPressClearListener implements android.view.View.OnLongClickListener
{
	final Start start;
    final EditText _aet;

    LongPressClearListener(Start start0, EditText aet)
	{
		start = start0;
        _aet = aet;
	}

	public final boolean onLongClick(View view)
	{
        int pos = _aet.getSelectionEnd();
        String t = start.getDictionary().getWord(ClientState.getWordIndex());
        if (!TextUtils.isEmpty(t))
        {
            String s = (pos<t.length() && _aet.isFocused())?t.substring(pos):"";
            _aet.setText(s);
            start.setQuery(s);
        }

        return true;
	}
}
