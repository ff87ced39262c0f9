package com.evrivo.pons.basic.french_german.translation.builder;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.engine.sldTree;
import com.evrivo.pons.basic.french_german.ITranslationProgress;
import com.evrivo.pons.basic.french_german.RegistrationHandler;
import com.evrivo.pons.basic.french_german.translation.BlockContainer;
import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock;

/**
 *
 * Base and default implementation of {@link sldTranslatorListener}.
 */
public class BaseBuilder implements sldTranslatorListener, IBuilder
{
	/**
	 * Used by subclasses for resources and strings.
	 */
	protected Context context;
	
    /**
     * Retrieves saved registration data into the given structure.
     * @param operation operation code
     * @param data the registration structure
     * @return true on success, false if something went wrong
      */
    @Override
     public boolean getRegistrationData(int operation, int[] data)
    {
        return registration.load(operation, data);
    }

    /**
     * Persists registration structure.
     */
    @Override
    public void saveRegistrationData(int operation, int[] data)
    {
        registration.save(operation, data);
    }

    /**
	 * Sets the translation progress indicator 
	 */
	public void setProgress(ITranslationProgress progress)
	{
	}
	
	/**
	 * Receives callback messages from translation engine
	 */
	@Override
	public boolean translate(sldInfo info, sldTree tree, char[] text, int element, int language)
	{
		boolean result = true;
		// Engine element codes: 0 and 3 start a new translation, 1 carries text, and 2 carries
		// info.
		switch (element) {
            case 0:
			case 3:
				// The text and info cases rely on this having run first, because container is only
				// created here.
				result = startTranslation(language);
				break;
			case 1:
				result = handleText(tree, text, container);
				break;
			case 2:
				result = handleInfo(info, container);
				break;
			default:
		}
		return result;
	}

    private RegistrationHandler registration;

    public String getResult() {
        return null;
    }

    public String getSecondaryResult()
    {
        return null;
    }
    
    public SpannableStringBuilder getSpannable()
    {
        return null;
    }
    
	/** Translation container */
	private BlockContainer container;

	private BaseBuilder.IBlockCreated blockListener;
	
	public BaseBuilder(RegistrationHandler handler, Context context)
	{
	    // Without a handler, the shared RegistrationHandler instance is used.
	    this.registration = handler != null ? handler : RegistrationHandler.getInstance(null);
	    this.context = context;
	}
	
	public void release()
	{		
	}
	
	/**
	 * Use given listener to notify about new block creations
	 * @param listener - listener for block events. Could be set to null.
	 */
	public final void setBlockListener(BaseBuilder.IBlockCreated listener)
	{
		blockListener = listener;
	}

    /**
     * Removes all delimiter characters (from the delimiters string) from a StyledBlock.
     * @param block a TranslationStyledBlock
     * @return string
     */
    public final String stripDelimiters(TranslationStyledBlock block)
    {
        StringBuilder text = new StringBuilder(block.getText());
        int j = 0;
        // j advances only when nothing is deleted, so consecutive delimiters are all removed.
        while (j < text.length())
        {
            char ch = text.charAt(j);
            if (isDelimiter(ch))
            {
                text.deleteCharAt(j);
            }
            else
            {
                ++j;
            }
        }
        return text.toString();
    }

    private String delimiters;

    /**
     * Registers delimiters string that determines the boundary between text words.
     * The string must consists of opening symbols followed by closing symbols.
     * Local delimiters are used in methods:
     * {@link stripDelimiters}
     * @param opening opening delimiters e.g. "{("
     * @param closing closing delimiters, e.g. "})"
     */
    public final void setDelimiters(String opening, String closing)
    {
        // Opening and closing are concatenated into one string; isDelimiter checks membership
        // only, so their order does not matter.
        StringBuffer buf = new StringBuffer();
        buf.append(opening).append(closing);
        this.delimiters = buf.toString();
    }

    /**
     * Check if the given <code>ch</code> present within registered delimiters
     * @param ch any char checked against delimiters.
     * @return true if char matches otherwise false
     */
    public final boolean isDelimiter(char ch)
    {
        boolean result = false;
        // With no delimiters registered, no character counts as a delimiter.
        if (delimiters != null) {
            result = delimiters.indexOf(ch) >= 0;
        }
        return result;
    }
	
	/**
	 * Notify container about new translation.
	 * @param language specific language to fill in the container
	 * @return true
	 */
	protected boolean startTranslation(int language)
	{
		// Each translation gets a fresh container, so length counting restarts.
		container = new BlockContainer();
		return true;
	}

	/**
	 * Handle the translation info
	 * @param info - information object for the given translation process
	 * @param container - conatiner with translation text
	 * @return true on successful process
	 */
	protected boolean handleInfo(sldInfo info, BlockContainer container)
	{
		return true;
	}
	
	/**
	 * Handle text in the translation container 
	 * @param tree - tree with styling options
	 * @param text - text to append
	 * @return true if text was appended successfully. 
	 */
	protected boolean handleText(sldTree tree, char[] text, BlockContainer container)
	{
		// A null language makes the block take its language from the tree.
		TranslationStyledBlock block = container.append(tree, text, null);
		if(blockListener != null) {
			blockListener.onBlockCreated(block);
		}
		return true;
	}
	
	/**
	 * Does the container hold more text than allowed?
	 * @return true if the total length of the container's blocks exceeds the limit.
	 */
	public final boolean isOversized()
	{
		boolean result = false;
		if (container != null) {
			// The limit is more than 10000 chars across all blocks; before any translation it is
			// false.
			result = container.getTotalLength() > 10000;
		}
		return result;
	}

	/**
	 * Asks for a garbage collection after a translation that outgrew the size limit.
	 */
	public final boolean shouldRunGc()
	{
		return isOversized();
	}

	public interface IBlockCreated
	{
		/**
		 * Indicates that new block was just generated.
		 * @param block the new block. 
		 */
		void onBlockCreated(TranslationStyledBlock block);
	}
}
