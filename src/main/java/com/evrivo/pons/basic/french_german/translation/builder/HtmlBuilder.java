/*
 * Turns translation engine callbacks into one HTML page written to a TranslationConsumer.
 * startTranslation resets per-translation state (word item, style cache, both outputs), writes the
 * page head and registers morphology styles; text callbacks fill the inherited container and reach
 * a BlockCreatedForwarder. handleInfo writes the CSS rules, title and sound icon, runs a
 * TranslationFormatter over the blocks and closes the page. renderTable and renderWord reuse the
 * same writers for single-table and morphology-only pages. Order matters: appendHeader opens the
 * style element, appendStyles adds rules, and appendStyleSheet closes it and opens the body.
 */
package com.evrivo.pons.basic.french_german.translation.builder;

import android.content.Context;
import android.os.Build;

import com.evrivo.engine.sldInfo;
import com.evrivo.morphology.WordForm;
import com.evrivo.pons.basic.french_german.Cache;
import com.evrivo.pons.basic.french_german.ClientState;
import com.evrivo.pons.basic.french_german.Dictionary;
import com.evrivo.pons.basic.french_german.ITranslationProgress;
import com.evrivo.pons.basic.french_german.Launcher;
import com.evrivo.pons.basic.french_german.MorphoState;
import com.evrivo.pons.basic.french_german.MorphologyTree;
import com.evrivo.pons.basic.french_german.R;
import com.evrivo.pons.basic.french_german.RegistrationHandler;
import com.evrivo.pons.basic.french_german.EvriVoApplication;
import com.evrivo.pons.basic.french_german.Start;
import com.evrivo.pons.basic.french_german.TranslationUtils;
import com.evrivo.pons.basic.french_german.Utils;
import com.evrivo.pons.basic.french_german.WordItem;
import com.evrivo.pons.basic.french_german.translation.BlockContainer;
import com.evrivo.pons.basic.french_german.translation.StringBuilderTranslationConsumer;
import com.evrivo.pons.basic.french_german.translation.TranslationConsumer;
import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock;
import com.evrivo.pons.basic.french_german.translation.formatter.BaseFormatter;
import com.evrivo.pons.basic.french_german.translation.formatter.TranslationFormatter;

import java.util.List;

/**
 *
 * Base class for html translation builder.
 */
public class HtmlBuilder extends BaseBuilder
{

	/**
	 * initState replaces this consumer at every startTranslation, and renderTable replaces it too,
	 * so a consumer set before those calls is discarded.
	 */
	public final void setOutput(TranslationConsumer consumer)
	{
		mainOutput = consumer;
	}
	
	public final void write(String text)
	{
		// Needs a non-null mainOutput; after release it is null and this call throws
		// NullPointerException.
		mainOutput.append(text);
	}
	
	@Override
	protected final boolean startTranslation(int language)
	{
		// super creates a fresh BlockContainer. initState must run before appendHeader, since the
		// header goes to the consumer that initState creates.
		super.startTranslation(language);
		initFormattedMode();
		initState();
		// The item type is 0 when there is no word item or no morphology state; values 1 and 5
		// choose the morphology handling here and in handleInfo.
		itemType = (wordItem != null && wordItem.getMorpho() != null ? wordItem.getMorpho().getType() : 0);
		appendHeader();

		if (progress != null) {
			progress.onTranslationStart(language);
		}
		// wordItem is dereferenced here, so ClientState must supply a word item before each
		// translation.
		if (!wordItem.isRestricted() && !wordItem.isMorphologyHidden()) {
            switch (itemType) {
				case 1:
				case 5:
					registerMorphStyles();
					break;
			}
		}
		// A new forwarder is installed on every translation, so each block that handleText creates
		// afterwards reaches it.
		setBlockListener(new BlockCreatedForwarder(this));
		return true;
	}
	
	/**
	 * @param block - text block to test
	 * @return true if the given block is linkable, false otherwise
	 */
	public final boolean isLinkable(TranslationStyledBlock block)
	{
		// Only text blocks marked translatable whose language is neither 4 nor 11 can link.
		// Language 1 links only when the dictionary enables linking, and the word item must be
		// unrestricted and allow links.
		return block.translatable && block.type == TranslationStyledBlock.StyledBlockType.BlockTypeText
            && block.language != 4 && block.language != 11
            && (block.language != 1 || getDictionary().isLinkingEnabled())
            && !wordItem.isRestricted() && wordItem.allowsLinks();
	}
	
	@Override
	protected final boolean handleInfo(sldInfo info, BlockContainer container)
	{
		super.handleInfo(info, container);
		// appendStyles writes the rules, and appendStyleSheet then closes the style element that
		// appendHeader opened and starts the body.
		appendStyles();
		appendStyleSheet();
		if (!wordItem.isRestricted()) {
			if (!wordItem.isMorphologyHidden()) {
				switch (itemType) {
					// Type 5 puts the morphology before the title; type 1 gets it after the
					// translation text further down.
					case 5: appendMorphology(wordItem);
				}
			}
			if (wordItem.hasTitle()) {
				String title = info.getText(ClientState.getLanguageState().getLanguage(), 2);
				// When the app's dictionary name resource equals a fixed name, the text fetched
				// with selector 5, spaces removed, is wrapped in nobr inside the title so it does
				// not wrap. Otherwise the title is fetched again with the language resolved
				// through Utils.
				if (context.getString(R.string.app_dict).equals("Van Dale")) {
					String toReplace = info.getText(ClientState.getLanguageState().getLanguage(), 5).replace(" ", "");
					title = title.replace(toReplace, "<nobr>" + toReplace + "</nobr>");
				}
				else {
					title = info.getText(Utils.resolveLanguage(context, ClientState.getLanguageState().getLanguage()), 2);
				}
				appendTitle(title);
			}
			int soundIconId = wordItem == null ? -1 : wordItem.getSoundId();
            if (soundIconId != -1) {
				int category = wordItem.getCategory();
                // The sound icon is inlined as a base64 PNG; tapping it navigates to the URI that
                // Start.buildUri builds from the item category and sound id.
                write("<img class='sound' src=\"data:image/png;base64,");
                write(TranslationUtils.toBase64(TranslationUtils.getSoundIcon(context.getResources())));
                write("\" onclick=\"javascript: window.location='");
                write(Start.buildUri("sound", category, soundIconId).toString());
                write("'\"/>");
			}
		}
		// The formatter is kept in a field so release can flush it and renderTable can reuse its
		// table provider; tables start hidden.
		formatter = new TranslationFormatter(this, container);
		((TranslationFormatter) formatter).setTableState(TranslationFormatter.TableState.GONE);
		((TranslationFormatter) formatter).prepareBlocks();
		formatter.format();
        if (itemType == 1 && !wordItem.isRestricted() && !wordItem.isMorphologyHidden()) {
			appendMorphology(wordItem);
		}
		// cacheTextBlocks runs after the page is closed, and finishPage then reports completion to
		// the progress listener.
		write("</body></HTML>");
		((TranslationFormatter) formatter).cacheTextBlocks();
		finishPage();
		return true;
	}

	@Override
	public final void release()
	{
        // After release, getResult and getSecondaryResult return null, and renderTable returns
        // null because the formatter is gone.
        if (formatter != null) {
			formatter.flush();
			formatter = null;
		}
		if (mainOutput != null) {
			mainOutput = new StringBuilderTranslationConsumer();
			mainOutput = null;
		}
		if (altOutput != null) {
			altOutput = new StringBuilderTranslationConsumer();
			altOutput = null;
		}
		if (cache != null) {
			cache.clear();
			cache = null;
		}
	}
	
	public final void setAltOutput(TranslationConsumer consumer)
	{
		altOutput = consumer;
	}
	
	public final void writeAlt(String text)
	{
		altOutput.append(text);
	}
	
	/**
	 * Needs the cache that initState creates; appendStyles numbers its .S classes by position in
	 * the cache's style list.
	 */
	public final int indexOfStyle(TranslationStyledBlock.Style style)
	{
		return cache.indexOf(style);
	}
	
	private HtmlBuilder.FormattedMode formattedMode = HtmlBuilder.FormattedMode.MODE_NORMAL;
	private WordItem wordItem;
	private int itemType;
	private BaseFormatter formatter;
	private TranslationConsumer mainOutput;
	private TranslationConsumer altOutput;
	Cache cache;
	protected ITranslationProgress progress;
	protected Launcher launcher;
		    	
	/**
	 * The context's application context must be an EvriVoApplication or the cast throws
	 * ClassCastException; the launcher it provides backs getDictionary.
	 */
	public HtmlBuilder(RegistrationHandler handler, Context context)
	{
		super(handler, context);
		EvriVoApplication app = (EvriVoApplication) context.getApplicationContext();
	    launcher = app.getLauncher();
	}
	
	private static String suffixWithPunctuation(String line, boolean isLast)
	{
		// For example, "x" gives " x," or, when isLast is set, " x.\n".
		StringBuilder buf = new StringBuilder(" ");
		buf.append(line).append(isLast ? ".\n" : ",");
		return buf.toString();
	}
	
	/**
	 * Builds its own container: a heading block with language 11, then for each form its word,
	 * followed by its form names in the second morphology style. For example, form "x" with names
	 * "a" and "b" gives " x,", " a,", " b.\n". Word blocks get language 0 only when the form is
	 * translatable and the type is not 5, and 11 otherwise, which isLinkable always rejects.
	 */
	private void appendMorphology(WordItem wordItem)
	{
		MorphoState state = wordItem.getMorpho();
        if (wordItem.hasTitle()) {
			appendTitle(Utils.formatTitle(context, getDictionary().getTitle()));
		}
		StringBuffer buf = new StringBuffer(context.getString(R.string.word_translation, state.word));
		MorphologyTree tree = new MorphologyTree(false);
		MorphologyTree formNameTree = new MorphologyTree(true);
		BlockContainer container = new BlockContainer();
		container.append(tree, buf.toString().toCharArray(), Integer.valueOf(11));
		boolean flag;
        for (WordForm form : state.forms) {
			flag = form.translate && state.getType() != 5;
			container.append(tree, suffixWithPunctuation(form.word, false).toCharArray(),
                        Integer.valueOf(flag ? 0 : 11));
			for (int i = 0; i < form.formNames.length; i = i + 1) {
				flag = i == form.formNames.length - 1;
				container.append(formNameTree, suffixWithPunctuation(form.formNames[i], flag).toCharArray(),
                            Integer.valueOf(11));
			}
		}
		// This local formatter is flushed at once, apart from the page's main formatter.
		TranslationFormatter formatter = new TranslationFormatter(this, container);
		formatter.prepareBlocks();
		formatter.format();
		formatter.flush();
	}
	
	private void appendTitle(String line)
	{
		write("<div class='line title'>");
		write(line);
		write("</div>\n");
	}
	
	/**
	 * Renders a morphology-only page without engine callbacks. The write order matches
	 * startTranslation followed by handleInfo, but the anchor and dictionary come from the
	 * ClientState word item, while the morphology comes from item.
	 */
	public final void renderWord(WordItem item)
	{
		initFormattedMode();
		initState();
		appendHeader();
		registerMorphStyles();
		appendStyles();
		appendStyleSheet();
		appendMorphology(item);
		write("</body></HTML>");
		finishPage();
	}
	
	/**
	 * Each call replaces the cache and both outputs, dropping earlier content and any consumers
	 * set before.
	 */
	private void initState()
	{
		wordItem = ClientState.getWordItem();
		cache = new Cache();
		mainOutput = new StringBuilderTranslationConsumer();
		altOutput = new StringBuilderTranslationConsumer();
	}
	
	private void appendStyles()
	{
        List styles = cache.getStyles();
        int size = styles.size();
        for (int i=0; i<size; i++)
		{
            TranslationStyledBlock.Style style = (TranslationStyledBlock.Style) styles.get(i);
			write(".S");
			write(String.valueOf(i));
			write(" ");
			write(style.toString());
			write("\n");
		}
	}
	
	/**
	 * Writes a script defining g(w, l), which navigates to a dict:/ URI carrying the dictionary
	 * id, language and word. It then opens a style element that appendStyleSheet later closes.
	 */
	private void appendHeader()
	{
		write("<HTML>\n");
		write("<script>function g(w,l){var d=");
		write(String.valueOf(getDictionary().getId()));
		write(";window.location='dict:/' + d +'?lang=' + l + '#' + w;}</script>");
		write("<style>\n");
		write("a {\n color: #000000;\n text-decoration: none;\n}\n");
	}

    private void appendStyleSheet()
	{
		write("div.line {\n   border-width: 6px 6px 6px 6px;\n   max-width: 100%\n}\n\n");
		write("div.line.title {\n");
	    write("  border-width: 6px 6px 6px 6px;\n");
	    write("  -webkit-border-image: url('");
	    write("data:image/png;base64,");
	    write("iVBORw0KGgoAAAANSUhEUgAAABQAAAAnCAYAAAAPZ2gOAAAABGdBTUEAAK/INwWK6QAAABl0RVh0U29mdHdhcmUAQWRvYmUgSW1hZ2VSZWFkeXHJZTwAAAHBSURBVHja7JdLLwNRFMfPfbRTivFINK0iyNhYiUjsSCQW1tZ2NpY+gq/hK/gEEgs7ImLBqp7R0pAI1U7MdHrvdc5UhUWlWss5d/7zODnnl/vY/Icdnd0BxvTTY3EDteC9e7ZStRi0EELIINGVKA2n0oeoHUzlJN4Gb64utqtBsDQx6Qwlk0kZi7XEgyAIwHXdWqGQd9xKZXRiytmUt9eX64nunlUnO9JLRQaltQETvjUPhkNICbZtS1QqX7hfJRZ/KZW2RjKZXm0MKAQppfGpQ+hvopp6LX5jLzGIJe3+gXQ4F0waA38O89XEgFhSciFNO6Qf0PpmEYvjhOG/glic9r7TGX4tHS8O/xwRMAJGwAgYASNgBOwEaD49V+e+gcQbbqoT90C9DQ4PajiqVTC6fY9DvcQgFi+Xy8ee70EVE7oNKPVQLzGIxc5zeZG7unPj8bhlJSyIxyzgnAPjLPR8zfbLhEtEWOCD7/kE9aenxpJyxsmq55fS+EPx6dT33tNCCOAoxnhTW0x22Bh0uUqhi1UIrRUz6eFZYrHvh7F3cDL/+lZZ01oto8O3flsq/in4nIv9/r6e3ZXFueNG/kOAAQCrsxKgdYqGXAAAAABJRU5ErkJggg==");
	    write("') 6 6 6 6;\n");
	    write("  font: bold 12pt Droid, sanserif, sans;\n");
	    write("  margin-left: auto;\n");
	    write("  margin-right: auto;\n");
	    write("  text-align: center;\n");
	    write("  min-height: 22px;\n");
	    write("  clear: both;\n");
        write("}\n\n");
		// The icon is 32 density-independent pixels; at density 1.5 this gives 48px.
		int iconSize = (int) (32 * context.getResources().getDisplayMetrics().density);
		write("img.sound { float: right; margin:0px 0px 0px 2px; width: ");
		write(String.valueOf(iconSize));
		write("px; height: ");
		write(String.valueOf(iconSize));
		write("px;}\n\n");

        // Only MODE_CUSTOM_FONT declares the font face loaded from the app's assets.
        if (formattedMode == HtmlBuilder.FormattedMode.MODE_CUSTOM_FONT) {
			write("@font-face {");
			write("\tfont-family: 'DejaVu Sans';");
			write("\tsrc: url('file:///android_asset/fonts/DejaVuSans.ttf');");
			write("\tfont-weight: normal;");
			write("\tfont-style: normal;");
			write("\tfont-variant: normal;");
            write("}");
		}
        write("body {\n  font-size: 12pt;\n  font-family: 'DejaVu Sans',Droid, sanserif, sans;\n}\n</style>\n\n");
		write("<body");
		// With an anchor, the body scrolls to it on load.
		String anchor = wordItem.getAnchor();
        if(anchor != null) {
            write(" onload=\"location.href='#");
            write(anchor);
            write("';\"");
        }
		write(">\n\n");
	}
	
	private void registerMorphStyles()
	{
		// Both morphology trees go into the cache so appendStyles writes rules for them; these are
		// the same two tree kinds that appendMorphology styles its blocks with.
		cache.add(new TranslationStyledBlock.Style(new MorphologyTree(false)));
		cache.add(new TranslationStyledBlock.Style(new MorphologyTree(true)));
	}
	
	public Dictionary getDictionary()
	{
		return launcher.getDictionary(wordItem);
	}
	
	@Override
	public final void setProgress(ITranslationProgress progress)
	{
		this.progress = progress;
	}
	
	public final String renderTable(String line)
	{
		// Replaces the main output, so getResult afterwards returns only the table page.
		mainOutput = new StringBuilderTranslationConsumer();
		String result;
        if (this.formatter instanceof TranslationFormatter) {
			TranslationFormatter formatter = (TranslationFormatter) this.formatter;
			TranslationUtils.TableProvider provider = formatter.getTableProvider();
			formatter.setTableState(TranslationFormatter.TableState.VISIBLE);
			TranslationUtils.Table table = provider.findTable(line);
			provider.setCurrentTable(table);
			appendHeader();
			appendStyles();
			appendStyleSheet();
			TranslationStyledBlock from = table.getFirstBlock();
			TranslationStyledBlock to = table.getLastBlock();
            if (from != null && to != null) {
				// Cutting the list after the table's last block makes writeBlocks stop there; the
				// cut stays on the shared blocks.
				to.next = null;
				formatter.writeBlocks(from);
			}
			write("</body></HTML>");
			result = getResult();
		}
        else {
			result = null;
		}
		return result;
	}
	
	@Override
	public final String getResult()
	{
        // Returns null once release has cleared the output.
        return mainOutput != null ? mainOutput.getContent().toString() : super.getResult();
	}
	
	@Override
	public final String getSecondaryResult()
	{
        return altOutput != null ? altOutput.getContent().toString() : super.getSecondaryResult();
	}
	
	protected final void initFormattedMode()
	{
		if (progress != null) {
			// Resets the progress listener and attaches it to this builder before a new page.
			progress.reset();
			progress.setBuilder(this);
		}
		// The SDK level is parsed from Build.VERSION.SDK: levels 5 to 7 give MODE_NORMAL and any
		// other level gives MODE_CUSTOM_FONT. For example, 7 gives normal and 8 gives custom font.
		int sdk = Integer.parseInt(Build.VERSION.SDK);
        formattedMode = sdk >= 5 && sdk <= 7 ? HtmlBuilder.FormattedMode.MODE_NORMAL :
               HtmlBuilder.FormattedMode.MODE_CUSTOM_FONT;
	}
	
	protected final void finishPage()
	{
		if (progress != null) {
			progress.onTranslationFinish();
		}
	}
	
	public final Context getContext()
	{
		return context;
	}
	
	public final WordItem getWordItem()
	{
		return wordItem;
	}
	
	public final HtmlBuilder.FormattedMode getFormattedMode()
	{
		return formattedMode;
	}

	public enum FormattedMode
	{
		MODE_NORMAL,
		MODE_CUSTOM_FONT
	}
}
