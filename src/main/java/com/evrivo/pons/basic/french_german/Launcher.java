package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.pons.basic.french_german.translation.builder.BaseBuilder;
import com.evrivo.pons.basic.french_german.translation.builder.HtmlBuilder;
import com.evrivo.pons.basic.french_german.translation.builder.WrongBuilder;
import com.evrivo.sound.SoundData;

/**
 * One per app, held by EvriVoApplication. Holds the open dictionaries, the translation builders
 * and the sound player.
 */
public class Launcher {
    /**
     * Rebound by EvriVoApplication each time an activity asks for the launcher.
     */
    public Activity activity;
    public Context context;
    public Bundle dictionaries;
    public Object translationLock = new Object();
    public Launcher.TranslationProgress translationProgress;
    public sldTranslatorListener[] builders;
    public UpdateBase storage;
    public final Launcher.Player player = new Launcher.Player(this);
    private final Handler handler;

    public Launcher(Activity activity) {
        this.activity = activity;
        // The application context, so storage and the builders outlive the activity that created
        // the launcher.
        this.context = activity.getApplicationContext();
        this.storage = new UpdateBase(context);
        this.handler = new LauncherHandler(this);
    }

    /** The selected direction's dictionary. */
    public Dictionary getDictionary() {
        // dictionaries must be set: a successful openBase comes first.
        return dictionaries.getCurrent();
    }
    /** The item's dictionary; the current one when there is no item or no such dictionary. */
    public Dictionary getDictionary(WordItem item) {
        final Dictionary dictionary = item == null ? null : dictionaries.getDictionaryById(item.getDictId());
        return dictionary != null ? dictionary : getDictionary();
    }
    /** The dictionary with the item's dictId (null when there is none). */
    public Dictionary getDictionaryFor(WordItem item) {
        // item must not be null.
        return dictionaries.getDictionaryById(item.getDictId());
    }
    public Handler getHandler() {
        return handler;
    }
    /** The main builder (slot 0, the HtmlBuilder), null before the base is open. */
    public BaseBuilder getBuilder() {
        return builders == null ? null : (BaseBuilder) builders[0];
    }
    /**
     * Opens the base on storage with the builders: [0] (and [1]) the HtmlBuilder, [last] the
     * WrongBuilder. An open base is kept unless reload or force is set. False when there is no base.
     */
    public boolean openBase(boolean reload, boolean force) {
        // Keeps the open base only when neither flag is set.
        if (dictionaries != null && !reload && !force)
            return true;
        final RegistrationHandler registration = RegistrationHandler.getInstance(context);
        final HtmlBuilder builder = new HtmlBuilder(registration, context);
        // Slot order matters: getBuilder casts slot 0, and the WrongBuilder is last.
        builders = new sldTranslatorListener[] { builder, builder, new WrongBuilder(registration, context) };
        final StartThread thread = new StartThread(context, builders);
        thread.load();
        // Replaced even when getBundle gives null, so a failed reload leaves no base open.
        dictionaries = thread.getBundle();
        return dictionaries != null;
    }
    /** The translation screen's window that finished pages go to; TranslateActivity sets it. */
    public WindowTranslate window;

    /**
     * Has the engine build the item's page on its own thread; Launcher.TranslationProgress hands
     * the page to the window. The progress dialog is asked for and input locked meanwhile.
     */
    public void showTranslation(WordItem item) {
        // The item is recorded before the thread starts.
        ClientState.setCurrentItem(item);
        // With no window the translation still runs, but nothing is locked or shown.
        if (window != null) {
            // Input is locked and message 0 sent before the thread starts;
            // TranslationProgress.close undoes both.
            window.inputLocked = true;
            if (window.callback != null)
                window.callback.setFlag();
            window.getProgressHandler().sendEmptyMessage(0);
        }
        new Thread(new LauncherTranslateTask(this, item)).start();
    }
    /** Shows info item itemId of dictionary dictId. */
    public void showInfo(int itemId, int dictId) {
        final WordItem item = new WordItem();
        item.setItemId(itemId);
        item.setDictId(dictId);
        item.markHasInfo();
        showTranslation(item);
    }
    /** Shows the entry at that list position of dictionary dictId. */
    public void showPosition(int dictId, int position, Object unused) {
        final Dictionary dictionary = dictionaries.getDictionaryById(dictId);
        // An unknown dictId does nothing.
        if (dictionary != null)
            handlePositionSearch(dictionary.getWordAt(position));
    }
    /** Adds the item to the window's history and shows its translation. */
    public void selectAndTranslate(WordItem item) {
        // window must be set, as TranslateActivity does.
        window.showWord(item);
    }
    /** A word without an entry of its own: back to the search (result 1) with that word. */
    public void selectWord(WordItem item) {
        ClientState.setSearchText(item.getWord());
        window.activity.setResult(1);
        window.activity.finish();
    }
    /** The entry found by its list position is shown like any other word. */
    public void handlePositionSearch(WordItem item) {
        selectAndTranslate(item);
    }

    public static class Player {
        /**
         * An empty array, so track is never null before the first play.
         */
        public Object track = new short[0];
        public Launcher launcher;

        public Player(Launcher launcher) {
            this.launcher = launcher;
        }

        /** Plays sound soundIndex of the dictionary on its own thread; false when there is none. */
        public boolean play(Dictionary dictionary, int soundIndex) {
            final SoundData data = dictionary.getSoundData(soundIndex);
            // No sound data returns false and leaves track as it was.
            if (data == null)
                return false;
            // Set before the thread starts.
            track = data.samples;
            new Thread(new SoundPlayRunnable(this, data)).start();
            return true;
        }
    }

    /**
     * Follows one translation run of the launcher's builders: the finished page goes to the window on
     * the UI thread; the end, with or without a page, closes the progress dialog and unlocks input.
     */
    public static class TranslationProgress implements ITranslationProgress {
        final Launcher launcher;
        private BaseBuilder builder;

        public TranslationProgress(Launcher launcher) {
            this.launcher = launcher;
        }
        public void onError() {
            // Read once, so a later change to launcher.window does not affect the posted close.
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
            // Kept for onTranslationFinish; null until a page is built.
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
            // With no window or no built page nothing is posted here, so the dialog stays open and
            // input stays locked.
            if (window == null || builder == null)
                return;
            // The page is read on the engine thread before posting, so the UI shows this run's
            // result.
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
            // Message 14 ends the progress display.
            progress.sendEmptyMessage(14);
            // Input is unlocked only after the waiting dialog messages are removed.
            window.inputLocked = false;
            if (window.callback != null)
                window.callback.clearFlag();
        }
    }
}
