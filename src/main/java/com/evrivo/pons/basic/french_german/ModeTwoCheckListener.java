/*
 * Checking the second mode's button enables Next and selects mode 2; unchecking does nothing, so
 * only the checked button's listener sets the mode.
 */
package com.evrivo.pons.basic.french_german;

import android.widget.CompoundButton;

final class ModeTwoCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final LoadBase activity;

	ModeTwoCheckListener(LoadBase activity)
	{
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			activity.nextButton.setEnabled(true);
			activity.selectMode(2);
		}
	}
}
