package com.evrivo.pons.basic.french_german;

import com.evrivo.pons.basic.french_german.translation.builder.BaseBuilder;

public class Launcher$TranslationProgress implements ITranslationProgress {
    public Launcher$TranslationProgress(Launcher p0) {
    }
    public void onError() {
    }
    public void onBegin() {
    }
    public void onProgress(int p0) {
    }
    public void onBuilt(BaseBuilder p0) {
    }
    public boolean isCancelled() {
        return false;
    }
    public void onEnd() {
    }
}
