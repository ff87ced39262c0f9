/*
 * Refreshes the history list whenever the history reports a change, by telling the owning
 * activity's adapter to redraw its rows.
 */
package com.evrivo.pons.basic.french_german;

final class HistoryChangeListener implements History.ChangeListener
{
	final HistoryActivity activity;
	
	HistoryChangeListener(HistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onHistoryChanged() {
		activity.adapter.notifyDataSetChanged();
	}
}
