package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.widget.EditText;

final class StartInputHelper extends Adp
{
	final Start start;

	@Override
	protected final IPlaySound getSoundPlayer()
	{
		IPlaySound dictionary = start;
		return dictionary;
	}

	@Override
	protected final Dictionary getDictionary()
	{
		return start.getDictionary();
	}

	@Override
	protected final EditText getInputField()
	{
		return start.widgets.getInput().getEditText();
	}

	StartInputHelper(Start start0, Context context)
	{
		super(context);
		start = start0;
	}
}
