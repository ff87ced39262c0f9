/*
 * Keeps the loader's total size in line with the second-part checkbox, e.g. total 150 with
 * secondPartSizes[0] 40 drops to 110 when unchecked.
 */
package com.evrivo.pons.basic.french_german;

import android.widget.CompoundButton;

final class SecondFlagCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final LoadBase activity;

	SecondFlagCheckListener(LoadBase activity)
	{
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// While initializing is set, changes leave the flag and totalSize untouched.
		if (!activity.initializing)
		{
			activity.includeSecondPart = isChecked;
			int sign = isChecked ? 1 : -1;
			activity.totalSize = activity.totalSize + sign * activity.secondPartSizes[0];
			activity.updateSizeLabel();
			activity.selectMode(activity.mode);
		}
	}
}
