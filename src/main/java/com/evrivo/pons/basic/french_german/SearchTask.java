/*
 * Runs one fuzzy search off the UI thread and then signals the search handler with message type 1.
 * The signal is sent only after runSearch returns, so the handler always sees the finished
 * results.
 */
package com.evrivo.pons.basic.french_german;

import android.os.Message;

final class SearchTask implements Runnable
{
	final FuzzySearch search;
	
	final String query;
	
	final int limit;
	
	SearchTask(FuzzySearch search, String query, int limit) {
		this.search = search;
		this.query = query;
		this.limit = limit;
	}
	
	@Override
	public final void run() {
		// Lowers this worker thread's priority so the search does not compete with UI drawing.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		search.runSearch(query, limit);
		search.searchHandler.sendMessage(Message.obtain(search.searchHandler, 1));
	}
}
