/*
 * Holds the two text views of one history row, plus the adapter that created it, so a row's views
 * are looked up once and reused.
 */
package com.evrivo.pons.basic.french_german;

import android.widget.TextView;

final class HistoryViewHolder
{
	final HistoryAdp adapter;
	
	TextView titleView;
	
	TextView subtitleView;
	
	HistoryViewHolder(HistoryAdp adapter) {
		this.adapter = adapter;
	}
}
