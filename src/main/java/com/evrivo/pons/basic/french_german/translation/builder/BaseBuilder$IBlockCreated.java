package com.evrivo.pons.basic.french_german.translation.builder;

import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock;

public interface BaseBuilder$IBlockCreated
	{
		/**
		 * Indicates that new block was just generated.
		 * @param block the new block. 
		 */
		void onBlockCreated(TranslationStyledBlock block);
	}
