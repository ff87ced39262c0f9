package com.evrivo.pons.basic.french_german;

import com.evrivo.engine.IBrandDictionary;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.pons.basic.french_german.translation.builder.BaseBuilder;
import com.evrivo.pons.basic.french_german.translation.builder.HtmlBuilder;

final class LauncherTranslateTask implements Runnable {
	final Launcher launcher;
	final WordItem item;
	LauncherTranslateTask(final Launcher launcher, final WordItem item) {
		this.launcher = launcher;
		this.item = item;
	}
	public final void run() {
		// Holding translationLock lets only one translation run at a time. Each run installs a
		// fresh progress object.
		synchronized (this.launcher.translationLock) {
			this.launcher.translationProgress = new Launcher.TranslationProgress(this.launcher);
			// Every builder gets it, the message builder in the last slot too, so that its page
			// reaches the window as well.
			for (int i = 0; i < this.launcher.builders.length; i++) {
				if (this.launcher.builders[i] instanceof BaseBuilder) {
					((BaseBuilder) this.launcher.builders[i]).setProgress(this.launcher.translationProgress);
				}
			}

			try {
				final Dictionary dictionary;
				final int dictId;
				if (item.hasUnresolvedMorpho()) {
					// Dirty hack. HtmlBuilder is a concrete class here and
					// methods that don't belong to super interface is called
					// here.
					((HtmlBuilder) this.launcher.builders[0]).renderWord(this.item);
				} else if (this.item.isInfoAvailable()) {
					dictionary = this.launcher.getDictionaryFor(item);
					// getInfoText receives the item's dictId, and its return value is not used.
					dictId = this.item.getDictId();
					if (dictionary.engine instanceof IBrandDictionary) {
						// result is discarded
						((IBrandDictionary) dictionary.engine).getInfoText(dictId);
					}
				} else {
					this.launcher.getDictionaryFor(item).translate(this.item.getWordId());
				}
			} catch (sldExceptionResource e) {
				e.printStackTrace();
				this.launcher.translationProgress.onError();
			} catch (sldExceptionInternal e) {
				e.printStackTrace();
				this.launcher.translationProgress.onError();
			} catch (NullPointerException e) {
				e.printStackTrace();
				this.launcher.translationProgress.onError();
			}
		}
	}
}
