package com.evrivo.pons.basic.french_german.translation;

import com.evrivo.engine.sldTree;

/**
 * A collection of TranslationStyledBlocks
 */
public class BlockContainer
{
	private int totalLength = 0;
    private TranslationStyledBlock first;
    private TranslationStyledBlock last;

    /**
     * Create a new block and add to the end of the collection
     * @param tree - current tree
     * @param text - text of the block
     * @param language - specific language of the block, if != null
     * @return The created block
     */
    public final TranslationStyledBlock append(sldTree tree, char[] text, Integer language)
    {
		TranslationStyledBlock curr;
		if(language == null) {
			curr = new TranslationStyledBlock(text, tree);
		}
		else {
			curr = new TranslationStyledBlock(text, tree, language.intValue());
		}
		// The first append sets both ends, so first and last are null together or non-null
		// together.
		if (first == null) {
			first = curr;
		}
		if (last != null) {
			last.next = curr;
		}
		// Linking is doubly chained, so traversal works from either end; for the first block
		// previous stays null.
		curr.previous = last;
		last = curr;
		totalLength += curr.length;
        return curr;
    }

    /**
     * Empties the container; its total length starts again at 0.
     */
    public final void clear()
    {
        first = null;
        last = null;
        totalLength = 0;
    }
    
    /**
     * @return First element of the container
     */
    public final TranslationStyledBlock getFirst()
    {
        return first;
    }
    
    /**
     * @return Current length of the whole container, calculated as sum of lengths
     * of all blocks in this container. The length of block is measured as count of chars.
     */
    public final int getTotalLength()
    {
    	return totalLength;
    }
}
