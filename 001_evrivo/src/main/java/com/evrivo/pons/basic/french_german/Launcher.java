package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.pons.basic.french_german.translation.builder.BaseBuilder;

public class Launcher {
    public Activity activity;
    public Context context;
    public Bundle dictionaries;
    public Object translationLock;
    public Launcher$TranslationProgress translationProgress;
    public sldTranslatorListener[] builders;
    public UpdateBase storage;
    public Dictionary getDictionary() {
        return null;
    }
    public Dictionary getDictionary(WordItem p0) {
        return null;
    }
    public Dictionary getDictionaryFor(WordItem p0) {
        return null;
    }
    public Handler getHandler() {
        return null;
    }
    public BaseBuilder getBuilder() {
        return null;
    }
    public boolean openBase(boolean p0, boolean p1) {
        return false;
    }
    public void showTranslation(WordItem p0) {
    }
    public void showInfo(int p0, int p1) {
    }
    public void showPosition(int p0, int p1, Object p2) {
    }
    public void selectAndTranslate(WordItem p0) {
    }
    public void selectWord(WordItem p0) {
    }
    public void handlePositionSearch(WordItem p0) {
    }

    public static class Player {
        public Object track;
        public Launcher launcher;

    }
}
