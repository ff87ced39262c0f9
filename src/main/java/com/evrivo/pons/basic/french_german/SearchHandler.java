/*
 * Runs on the UI side after a background SearchTask finishes. It attaches or refreshes the result
 * list on the FuzzySearch screen. Message type 1 is the only one handled here.
 */
package com.evrivo.pons.basic.french_german;

import android.os.Handler;
import android.os.Message;

final class SearchHandler extends Handler
{
	final FuzzySearch search;
	
	SearchHandler(FuzzySearch search) {
		this.search = search;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		
		case 1:
			// Type 14 is forwarded to the screen's own UI handler before the list is touched.
			search.uiHandler.sendMessage(search.uiHandler.obtainMessage(14));
			// The adapter is attached lazily, only the first time the shared static results exist,
			// so an empty search never installs an empty list.
			if (search.getListAdapter() == null && FuzzySearch.results != null)
				search.setListAdapter(search.adapter);
			if (FuzzySearch.results != null) {
				search.adapter.notifyDataSetChanged();
				// Each new result set scrolls back to the first row.
				search.getListView().setSelection(0);
			}
			break;
		
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
