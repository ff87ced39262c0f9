package com.evrivo.pons.basic.french_german;

import android.os.Handler;

import com.evrivo.pons.basic.french_german.translation.builder.BaseBuilder;
import com.evrivo.pons.basic.french_german.translation.builder.HtmlBuilder;

/**
 * Follows one translation run of the launcher's builders: the finished page goes to the window on
 * the UI thread; the end, with or without a page, closes the progress dialog and unlocks input.
 */
public class Launcher$TranslationProgress implements ITranslationProgress {
    final Launcher launcher;
    private BaseBuilder builder;

    public Launcher$TranslationProgress(Launcher launcher) {
        this.launcher = launcher;
    }
    public void onError() {
        final WindowTranslate window = launcher.window;
        if (window != null)
            window.getProgressHandler().post(new Runnable() {
                public void run() {
                    close(window);
                }
            });
    }
    public void onBegin() {
    }
    public void onProgress(int progress) {
    }
    public void onBuilt(BaseBuilder builder) {
        this.builder = builder;
    }
    public boolean isCancelled() {
        return false;
    }
    public void onEnd() {
    }
    @Override
    public void setBuilder(HtmlBuilder builder) {
        onBuilt(builder);
    }
    @Override
    public void onTranslationFinish() {
        final WindowTranslate window = launcher.window;
        if (window == null || builder == null)
            return;
        final String html = builder.getResult();
        window.getProgressHandler().post(new Runnable() {
            public void run() {
                window.loadHtml(html);
                close(window);
                WindowTranslate.runGcIfNeeded(window);
            }
        });
    }

    private static void close(WindowTranslate window) {
        final Handler progress = window.getProgressHandler();
        // A dialog still waiting (0, then 13 a second later) must not open after the end.
        progress.removeMessages(0);
        progress.removeMessages(13);
        progress.sendEmptyMessage(14);
        window.inputLocked = false;
        if (window.callback != null)
            window.callback.clearFlag();
    }
}
