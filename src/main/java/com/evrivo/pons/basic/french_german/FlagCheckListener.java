/*
 * Keeps the loader's total size in line with the first-part checkbox, e.g. total 120 with
 * firstPartSizes[0] 30 becomes 150 when checked and 120 when unchecked.
 */
package com.evrivo.pons.basic.french_german;

import android.widget.CompoundButton;

final class FlagCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final LoadBase activity;

	FlagCheckListener(LoadBase activity)
	{
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// While initializing is set, changes leave the flag and totalSize untouched.
		if (!activity.initializing)
		{
			activity.includeFirstPart = isChecked;
			int sign = isChecked ? 1 : -1;
			activity.totalSize = activity.totalSize + sign * activity.firstPartSizes[0];
			activity.updateSizeLabel();
			activity.selectMode(activity.mode);
		}
	}
}
