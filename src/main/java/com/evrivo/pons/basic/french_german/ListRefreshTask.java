/*
 * Runnable that calls refresh() on the given ViewHolderList, but only when it was built with
 * refresh set to true.
 */
package com.evrivo.pons.basic.french_german;

final class ListRefreshTask implements Runnable {

	final Launcher launcher;
	final boolean refresh;
	final ViewHolderList list;

	ListRefreshTask(Launcher launcher, boolean refresh, ViewHolderList list) {
		this.launcher = launcher;
		this.refresh = refresh;
		this.list = list;
	}

	public final void run() {
		if (this.refresh) {
			this.list.refresh();
		}	
	}	
}
