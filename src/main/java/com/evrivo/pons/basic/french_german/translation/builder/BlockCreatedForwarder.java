/*
 * Takes the block-created callback from a BaseBuilder and adds each new block's style to the cache
 * field of the HtmlBuilder it was constructed with.
 */
package com.evrivo.pons.basic.french_german.translation.builder;

import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock;

final class BlockCreatedForwarder implements BaseBuilder.IBlockCreated {

    final HtmlBuilder htmlBuilder;

    BlockCreatedForwarder(HtmlBuilder htmlBuilder) {
        this.htmlBuilder = htmlBuilder;
    }

    @Override
    public final void onBlockCreated(final TranslationStyledBlock block) {
        htmlBuilder.cache.add(block.style);
    }
}
