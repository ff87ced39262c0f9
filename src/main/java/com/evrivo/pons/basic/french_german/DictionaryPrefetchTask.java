/*
 * LauncherHandler runs this on its own thread for message 5. It reads the launcher's current
 * dictionary and, for a position other than -1 with an enabled prefetcher, starts PrefetchTask on
 * a further thread. Any exception is printed and dropped.
 */
package com.evrivo.pons.basic.french_german;

final class DictionaryPrefetchTask implements Runnable {
	final LauncherHandler launcherHandler;
	final int position;
	DictionaryPrefetchTask(final LauncherHandler launcherHandler, final int position) {
		this.launcherHandler = launcherHandler;
		this.position = position;
	}
	public final void run() {
		try {
			final Dictionary d = this.launcherHandler.launcher.getDictionary();
			final int position = this.position;
			// -1 means no position. A missing or disabled prefetcher also means nothing is
			// started.
			if (-1 != position && d.prefetcher != null && d.prefetcher.isEnabled()) {
				new Thread(new PrefetchTask(d, position)).start();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
