package com.evrivo.pons.basic.french_german;

import android.widget.CompoundButton;

final class ModeTwoCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final LoadBase activity;

	ModeTwoCheckListener(LoadBase activity0)
	{
		activity = activity0;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		if (flag)
		{
			activity.nextButton.setEnabled(true);
			activity.selectMode(2);
		}
	}
}
