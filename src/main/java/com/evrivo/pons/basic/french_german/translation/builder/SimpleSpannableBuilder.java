/*
 * Builds a styled SpannableStringBuilder from a translation and stops taking text once the block
 * container holds at least limit characters. The base builder's callbacks drive it.
 * startTranslation drops the previous formatter. handleInfo and the over-limit case of handleText
 * format the container and then clear it, using one SpannableFormatter that is created lazily for
 * each translation. getSpannable returns that formatter's accumulated text.
 */
package com.evrivo.pons.basic.french_german.translation.builder;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTree;
import com.evrivo.pons.basic.french_german.RegistrationHandler;
import com.evrivo.pons.basic.french_german.translation.BlockContainer;
import com.evrivo.pons.basic.french_german.translation.formatter.BaseFormatter;
import com.evrivo.pons.basic.french_german.translation.formatter.SpannableFormatter;

public class SimpleSpannableBuilder extends BaseBuilder {

    private BaseFormatter formatter;
    /**
     * The length threshold that handleText compares against the container's total length;
     * handleText returns false once the total reaches it.
     */
    private int limit;

    public SimpleSpannableBuilder(RegistrationHandler regHandler, Context context, int limit) {
		super(regHandler, context);
		this.limit = limit;
	}

    /**
     * One formatter serves a whole translation, so getSpannable returns the text of every flush
     * since it started; flush then clears the container.
     */
    private void formatContainer(BlockContainer container) {
        if (formatter == null)
            formatter = new SpannableFormatter(this, container);
        formatter.format();
        formatter.flush();
    }

    @Override
    protected final boolean startTranslation(int language) {
        // Cleared so the next formatContainer builds a fresh SpannableFormatter and text from an
        // earlier translation is not carried over.
        formatter = null;
        return super.startTranslation(language);
    }

    @Override
    protected final boolean handleInfo(sldInfo info, BlockContainer container) {
        formatContainer(container);
        return super.handleInfo(info, container);
    }

    @Override
    protected final boolean handleText(sldTree tree, char[] lex, BlockContainer container) {
        super.handleText(tree, lex, container);
        // With limit 100, a total of 99 returns true and leaves the container alone; a total of
        // 100 formats and clears it, then returns false.
        boolean areWeUnderTheLimit = container.getTotalLength() < limit;
        if (!areWeUnderTheLimit) {
            formatContainer(container);
        }
        return areWeUnderTheLimit;
    }

    @Override
    public final SpannableStringBuilder getSpannable() {
        if (formatter != null) {
            return ((SpannableFormatter) formatter).getText();
        } else {
            // Null when no container has been formatted since startTranslation.
            return null;
        }
    }

}
