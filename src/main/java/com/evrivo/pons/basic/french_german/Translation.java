package com.evrivo.pons.basic.french_german;

import android.content.Context;

/**
 * Translation outside the screens: the subclass names the dictionary that the builders read.
 */
public abstract class Translation
{
	public Translation(Context context)
	{
	}

	protected abstract Dictionary getDictionary();

	/**
	 * @return the plain text of the item's article in this translation's dictionary
	 */
	public String translate(WordItem item)
	{
		ClientState.setCurrentItem(item);
		getDictionary().loadArticle(item.getWordId());
		return ClientState.article.getText().toString();
	}
}
