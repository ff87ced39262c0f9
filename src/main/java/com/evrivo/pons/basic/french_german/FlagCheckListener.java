package com.evrivo.pons.basic.french_german;

import android.widget.CompoundButton;

final class FlagCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final LoadBase activity;

	FlagCheckListener(LoadBase activity0)
	{
		activity = activity0;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		if (!activity.initializing)
		{
			activity.includeFirstPart = flag;
			int i = flag ? 1 : -1;
			activity.totalSize = activity.totalSize + i * activity.firstPartSizes[0];
			activity.updateSizeLabel();
			activity.selectMode(activity.mode);
		}
	}
}
