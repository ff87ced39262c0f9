/*
 * Binds the shared input helper Adp to Start. Start plays the sounds, and the dictionary and input
 * field are fetched from Start on every call, so the helper follows whatever Start returns at that
 * moment.
 */
package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.widget.EditText;

final class StartInputHelper extends Adp
{
	final Start start;

	@Override
	protected final IPlaySound getSoundPlayer()
	{
		return start;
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

	StartInputHelper(Start start, Context context)
	{
		super(context);
		this.start = start;
	}
}
