package com.evrivo.pons.basic.french_german;

import com.evrivo.pons.basic.french_german.translation.builder.BaseBuilder;
import com.evrivo.pons.basic.french_german.translation.builder.HtmlBuilder;

public interface ITranslationProgress {
    void onBegin();
    void onProgress(int p0);
    void onBuilt(BaseBuilder p0);
    boolean isCancelled();
    void onEnd();
    default void onTranslationStart(int p0) {
    }
    default void onTranslationFinish() {
    }
    default void reset() {
    }
    default void setBuilder(HtmlBuilder p0) {
        onBuilt(p0);
    }
}
