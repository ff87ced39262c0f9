/*
 * Callbacks for one translation run: begin, progress, the built builder, a cancel query and end.
 * The remaining steps default to nothing, and setBuilder forwards to onBuilt.
 */
package com.evrivo.pons.basic.french_german;

import com.evrivo.pons.basic.french_german.translation.builder.BaseBuilder;
import com.evrivo.pons.basic.french_german.translation.builder.HtmlBuilder;

public interface ITranslationProgress {
    void onBegin();
    void onProgress(int progress);
    void onBuilt(BaseBuilder builder);
    boolean isCancelled();
    void onEnd();
    default void onTranslationStart(int language) {
    }
    default void onTranslationFinish() {
    }
    default void reset() {
    }
    default void setBuilder(HtmlBuilder builder) {
        onBuilt(builder);
    }
}
