/*
 * Turns the container's linked list of styled blocks into HTML written through the HtmlBuilder.
 * writeBlocks relies on the translatable and selected flags that prepareBlocks sets: that pass
 * merges adjacent metadata blocks, marks web or e-mail text, and splits blocks where break
 * characters start or stop. writeBlocks then walks the list, wrapping selected runs of
 * translatable text in clickable anchors, writing other blocks as styled spans, and handing
 * metadata blocks to a MetaParser whose MetaHandler emits links, anchors, tables and images.
 * Delimiter characters, and translatable phonetic blocks, are drawn into inline base64 PNG images.
 * The formatter and its MetaHandler share the cellOpen flag and tableState to hide text inside
 * collapsed tables.
 */
package com.evrivo.pons.basic.french_german.translation.formatter;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;

import com.evrivo.pons.basic.french_german.ClientState;
import com.evrivo.pons.basic.french_german.Direction;
import com.evrivo.pons.basic.french_german.Language;
import com.evrivo.pons.basic.french_german.MetaParser;
import com.evrivo.pons.basic.french_german.PhoneticRenderer;
import com.evrivo.pons.basic.french_german.R;
import com.evrivo.pons.basic.french_german.ResourceServer;
import com.evrivo.pons.basic.french_german.TranslationUtils;
import com.evrivo.pons.basic.french_german.translation.BlockContainer;
import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock;
import com.evrivo.pons.basic.french_german.translation.builder.HtmlBuilder;

import java.util.List;
import com.evrivo.pons.basic.french_german.IMetaHandler;
import com.evrivo.pons.basic.french_german.Start;
import java.util.HashMap;
import java.util.Locale;

public class TranslationFormatter extends BaseFormatter {
    /**
     * Destination for all output, and source of the context, dictionary, word item, style indices
     * and the delimiter and linkability tests.
     */
    HtmlBuilder htmlBuilder;

    /**
     * Registry of tables shown as links when tableState is GONE; tableLink adds to it and flush
     * empties it.
     */
    TranslationUtils.TableProvider tableProvider = new TranslationUtils.TableProvider();
    /**
     * GONE collapses each table into a link and VISIBLE writes it inline; MetaHandler reads it at
     * every table, row, cell and close tag.
     */
    TranslationFormatter.TableState tableState;
    /**
     * While false, writeBlocks drops text blocks; it is set true at the start of writeBlocks and
     * toggled by MetaHandler around tables and cells.
     */
    boolean cellOpen;

    /**
     * blockContainer goes to the base class, and the methods here read the block list back through
     * its container field.
     */
    public TranslationFormatter(HtmlBuilder htmlBuilder, BlockContainer blockContainer) {
        super(blockContainer);
        this.htmlBuilder = htmlBuilder;
    }

    /**
     * Builds one block whose text is previous followed by block and splices it into previous's and
     * block's places in the list. Style, language and flags come from block, and callers must
     * continue from the returned block because block and previous are unlinked. Example: previous
     * "ab", block "cd" gives "abcd".
     */
    private static TranslationStyledBlock mergeBlocks(TranslationStyledBlock block, TranslationStyledBlock previous) {
        // Copies by each block's length, not its array length, so any spare room in either array
        // is left out.
        TranslationStyledBlock merged = new TranslationStyledBlock(block.length + previous.length);
        System.arraycopy(previous.chars, 0, merged.chars, 0, previous.length);
        System.arraycopy(block.chars, 0, merged.chars, previous.length, block.length);
        merged.language = block.language;
        merged.type = block.type;
        merged.selected = block.selected;
        merged.marked = block.marked;
        merged.style = new TranslationStyledBlock.Style(block.style);
        // The merged block takes previous's predecessor and block's successor, so both old blocks
        // drop out of the chain; each neighbour is relinked only when it exists.
        merged.previous = previous.previous;
        merged.next = block.next;
        if (merged.previous != null)
            merged.previous.next = merged;
        if (merged.next != null)
            merged.next.previous = merged;
        return merged;
    }

    /**
     * With escape set, each char goes through appendEscapedChar, otherwise getText is used as is.
     * In MODE_NORMAL a block holding any delimiter char, or any block when forcedFormatted is
     * true, is passed to renderSpannedText instead, and that result replaces the text built above.
     */
    private String blockToHtml(TranslationStyledBlock block, boolean escape, boolean forcedFormatted) {
        String result;
        if (escape) {
            StringBuffer buffer = new StringBuffer();
            // The app name test decides how '/' is written by appendEscapedChar.
            boolean isMerriamWebster = htmlBuilder.getContext().getString(R.string.app_name).equals("Merriam-Webster");
            for (int i = 0; i < block.length; i++)
                appendEscapedChar(buffer, block.chars[i], isMerriamWebster);
            result = buffer.toString();
        } else {
            result = block.getText();
        }

        if (htmlBuilder.getFormattedMode() == HtmlBuilder.FormattedMode.MODE_NORMAL) {
            boolean containsDelimiter = false;
            for (int i = 0; i < block.length; i++)
                containsDelimiter = containsDelimiter || htmlBuilder.isDelimiter(block.chars[i]);
            if (containsDelimiter || forcedFormatted)
                result = renderSpannedText(block);
        }
        return result;
    }

    /**
     * Cuts block at offset: a new block built from block and offset is linked in right after it,
     * and block keeps only its first offset chars. Offsets at or past the length leave the block
     * alone. Example: "ab cd" cut at 2 keeps "ab" in block.
     */
    private static void splitBlock(TranslationStyledBlock block, int offset) {
        if (offset < block.length) {
            TranslationStyledBlock newBlock = new TranslationStyledBlock(block, offset);
            block.length = offset;
            char[] chars = block.chars;
            // A new array of exactly offset chars replaces the old one, so block.chars.length
            // matches block.length after the cut.
            block.chars = new char[offset];
            System.arraycopy(chars, 0, block.chars, 0, offset);
            if (block.next != null)
                block.next.previous = newBlock;
            newBlock.next = block.next;
            block.next = newBlock;
            newBlock.previous = block;
            // Only block's own translatable flag is recomputed, from its first char; the new block
            // comes next in prepareBlocks' walk, which sets its flag there.
            if (block.length > 0)
                block.translatable = !isBreakChar(block, block.chars[0]);
        }
    }

    /**
     * Appends one char as HTML: angle brackets become entities and CR or LF each become <br>, so a
     * CR LF pair yields two breaks.
     */
    private static void appendEscapedChar(StringBuffer buffer, char ch, boolean isMerriamWebster) {
        switch (ch) {
            case '<': buffer.append("&lt;"); break;
            case '>'     : buffer.append("&gt;"); break;
            case '/'     : if (!isMerriamWebster) buffer.append("/<wbr>"); break;
            case '\r'    :
            case '\n'    : buffer.append("<br>"); break;
            default : buffer.append(ch);
        }
    }

    /**
     * Phonetic blocks use the phonetic break set, every other block type the text break set.
     */
    private static boolean isBreakChar(TranslationStyledBlock block, char ch) {
        return block.type != TranslationStyledBlock.StyledBlockType.BlockTypePhonetic
                ? TranslationUtils.isTextBreakChar(ch) : TranslationUtils.isPhoneticBreakChar(ch);
    }

    /**
     * Renders the spanned chars gathered in ssb into bitmaps, appends each as an inline base64 PNG
     * img tag to buffer, then clears ssb for the next run. An empty ssb does nothing, so callers
     * may flush at any point.
     */
    private static void flushPhoneticImages(StringBuffer buffer, SpannableStringBuilder ssb, boolean isSingleLine) {
        if (ssb.length() > 0) {
            // Image width is the screen width less 10px, with 400 used when that comes out
            // negative.
            int imageWidth = ClientState.getScreenWidth() - 10;
            if (imageWidth < 0)
                imageWidth = 400;
            PhoneticRenderer phoneticRenderer = PhoneticRenderer.getInstance();
            float scale = phoneticRenderer.getScale();
            // Example: a 100% font setting gives 16, so marginShift is 27/4.375, about 6.17, and the
            // bottom margin is about 3.83px.
            int fontSize = ClientState.getFontSizePercent() * 16 / 100;
            float marginShift = (float)(43.0 - fontSize)/4.375f;
            float marginBottom = 10.0f - marginShift;
            // The render size is scale times the font size, and displayWidth divides by scale
            // again, so the image shows at unscaled size. Example: scale 2 and a 300px-wide bitmap
            // give width='150'.
            List<Bitmap> bitmaps = phoneticRenderer.render(ssb, scale * fontSize, imageWidth);
            for (Bitmap bitmap : bitmaps) {
                int displayWidth = (int) (bitmap.getWidth() / scale);
                String base64Bitmap = TranslationUtils.toBase64(bitmap);
                buffer.append("<img width='").append(displayWidth).append("' src=\"data:image/png;base64,");
                // A phonetic block standing alone between line breaks gets a zero bottom margin;
                // otherwise marginBottom is applied as a negative margin that grows with the font,
                // from about 3.83px at size 16 to 10px at 43.
                if (isSingleLine)
                    buffer.append(base64Bitmap + "\" style=\"margin-bottom:0px;\"/>");
                else
                    buffer.append(base64Bitmap + "\" style=\"margin-bottom:-" + marginBottom + "px;\"/>");
                // Each bitmap is recycled right after encoding, so none of them may be used after
                // this loop.
                bitmap.recycle();
            }
            ssb.clear();
        }
    }

    /**
     * Wraps the escaped block in a span whose class S<n> uses the builder's index for the block's
     * style; blockToHtml may still replace the text with rendered images when it holds delimiters.
     */
    private void writeStyledSpan(TranslationStyledBlock block) {
        htmlBuilder.write("<span class=\"S");
        htmlBuilder.write(String.valueOf(htmlBuilder.indexOfStyle(block.style)));
        htmlBuilder.write("\">");
        htmlBuilder.write(blockToHtml(block, true, false));
        htmlBuilder.write("</span>");
    }

    /**
     * Feeds each tag of the block to a fresh MetaParser whose MetaHandler appends HTML to output,
     * then writes that output in one call; text outside the tags is not written.
     */
    private void writeMetaData(TranslationStyledBlock block) {
        String text = block.getText();
        StringBuffer output = new StringBuffer();
        MetaParser metaParser = new MetaParser();
        metaParser.setHandler(new TranslationFormatter.MetaHandler(this, output, block));
        // each "<...>" tag is handed to the parser separately
        for (int start = 0, end; start < text.length(); start = end + 1) {
            if ((start = text.indexOf('<', start)) == -1)
                break;
            // A '<' with no later '>' ends the scan, so a trailing partial tag is dropped.
            if ((end = text.indexOf('>', start)) == -1)
                break;
            else if (start < end)
                metaParser.parse(text.substring(start, end + 1));
        }
        htmlBuilder.write(output.toString());
    }

    /**
     * Delimiter chars, or every char of a phonetic block, are gathered into ssb with spans for the
     * block's style and emitted as images; other chars are escaped into buffer between those runs,
     * keeping their order.
     */
    private String renderSpannedText(TranslationStyledBlock block) {
        StringBuffer buffer = new StringBuffer();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        boolean isSingleLine = false;
        boolean isPhonetic = block.type == TranslationStyledBlock.StyledBlockType.BlockTypePhonetic;
        int imageRun = 0;
        boolean isMerriamWebster = htmlBuilder.getContext().getString(R.string.app_name).equals("Merriam-Webster");
        if (isPhonetic){
            // A phonetic block counts as single line when both neighbours contain a newline, and a
            // missing neighbour counts as having one. Example: a phonetic block with no neighbours
            // is single line.
            boolean hasEndl = (block.previous != null) ? block.previous.getText().contains("\n") : true;
            boolean hasNextEndl = (block.next != null) ? block.next.getText().contains("\n") : true;
            isSingleLine = (hasEndl && hasNextEndl);
        }
        char chars[] = block.chars;
        int len = block.length;
        boolean isWordChar = false;
        boolean isWordCharOfCombined = false;
        for (int j = 0; j < len; j++) {
            char ch = chars[j];
            // 0 marks that there is no next char at the end of the block.
            char nextCh = len > j + 1 ? chars[j + 1] : 0;
            if (!isPhonetic) {

                isWordChar = htmlBuilder.isDelimiter(ch);
                // The pair is taken together when the next char is a combining char and either
                // this char or that combining char is a delimiter.
                isWordCharOfCombined = isWordChar && TranslationUtils.isCombiningChar(nextCh) || TranslationUtils.isCombiningChar(nextCh) && htmlBuilder.isDelimiter(nextCh);

                // Leaving a run of image chars flushes it before this plain char is escaped, so
                // images and text keep their order.
                if (imageRun != 0 && !isWordChar && !isWordCharOfCombined)
                    flushPhoneticImages(buffer, ssb, isSingleLine);
            }

            // A newline flushes any pending run first and always becomes <BR>, in phonetic blocks
            // too.
            if (ch == '\n') {
                flushPhoneticImages(buffer, ssb, isSingleLine);
                buffer.append("<BR>");
            } else if (isPhonetic || isWordChar || isWordCharOfCombined) {

                // a leading U+0317 gets a space in front of it
                if (ch == ((char) 791) && j == 0)
                    ssb.append(" ");

                TranslationStyledBlock.Style style = block.style;
                ssb.append(ch);
                if (isWordCharOfCombined)
                    ssb.append(nextCh);
                // shift is the number of chars just appended, so each span covers that char or
                // pair. Example: a char plus its combining next char gives shift 2, covering the
                // last two positions.
                int shift = (isWordCharOfCombined ? 2 : 1);
                // Level 1 gives subscript and level 2 superscript; any other level adds neither.
                if (style.getLevel() == 1) {
                    ssb.setSpan(new SubscriptSpan(), ssb.length() - shift, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (style.getLevel() == 2) {
                    ssb.setSpan(new SuperscriptSpan(), ssb.length() - shift, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Flag bit 1 gives bold except in phonetic blocks, and bit 2 gives italic in any
                // block.
                if ((style.getFlags() & 1) != 0 && !isPhonetic) {
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), ssb.length() - shift, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if ((style.getFlags() & 2) != 0) {
                    ssb.setSpan(new StyleSpan(Typeface.ITALIC), ssb.length() - shift, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (style.getUnderline()) {
                    ssb.setSpan(new UnderlineSpan(), ssb.length() - shift, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Font size 1 scales by 1.25 and 2 by 0.8; other values keep the base size.
                if (style.getFontSize() == 1) {
                    ssb.setSpan(new RelativeSizeSpan(1.25f), ssb.length() - shift, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (style.getFontSize() == 2) {
                    ssb.setSpan(new RelativeSizeSpan(0.8f), ssb.length() - shift, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The alpha byte is forced to full, so a color stored without alpha still draws
                // opaque. Example: 0x336699 becomes 0xFF336699.
                ssb.setSpan(new ForegroundColorSpan(style.getColor() | 0xFF000000), ssb.length() - shift, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The combining char is already in ssb, so the loop steps past it.
                if (isWordCharOfCombined)
                    j++;
            } else {
                appendEscapedChar(buffer, ch, isMerriamWebster);
            }
            // Records whether this char went to ssb, for the flush test at the next char.
            imageRun = isPhonetic || isWordChar || isWordCharOfCombined ? 1 : 0;
        }
        // Emits a run that reaches the end of the block.
        flushPhoneticImages(buffer, ssb, isSingleLine);
        return buffer.toString();
    }


    /**
     * Registers the table and returns base, ":/" and the value register gives back. Example: if
     * register returns 3, base "table" gives "table:/3".
     */
    public final String tableLink(String base, TranslationUtils.Table table) {
        return base + ":/" + tableProvider.register(table);
    }

    public final String imageUrl(String url, String title) {
        ResourceServer server = ResourceServer.getInstance(htmlBuilder.getDictionary().getResourceId());
        return server.getUrl(url, new SpannableStringBuilder(title)).toString().replaceFirst("http", "image");
    }

    /**
     * Writes the whole container from its first block.
     */
    @Override
    public final void format() {
        writeBlocks(container.getFirst());
    }


    /**
     * Walks from block to the end of the list and writes each block by type. Text blocks are
     * written only while cellOpen is true, and writeMetaData may change cellOpen through
     * MetaHandler, so a table's state carries over to the text blocks after it.
     */
    public final void writeBlocks(TranslationStyledBlock block) {
        // Starts open so text before any table is written.
        cellOpen = true;
        for (TranslationStyledBlock span = block; span != null; span = span.next) {
            switch (span.type) {
                case BlockTypeText:
                    if (cellOpen) {
                        if (span.translatable) {
                            // sameLink is true when the previous block is already part of a
                            // selected translatable text run, so this block continues that link
                            // instead of opening another.
                            boolean sameLink = span.previous != null && span.previous.type == TranslationStyledBlock.StyledBlockType.BlockTypeText && span.previous.selected && span.previous.translatable;
                            // A link opens only at the first block of a selected run and never on
                            // a marked block.
                            boolean selected = span.selected && !sameLink && !span.marked;
                            // unified stays true only while every block of the run shares this
                            // block's style; the style class then goes on the anchor and the inner
                            // span is left out.
                            boolean unified = selected;
                            int language = span.language;
                            if (selected) {
                                // language 5 is replaced unless the source language is Chinese
                                Direction direction = htmlBuilder.getDictionary().getDirection();
                                if (language == 5 && !direction.getSourceLanguage().equals(Language.Chinese)) {
                                    // Example: language 5 with a non-Chinese source becomes 1 when
                                    // the target is Chinese and 4 otherwise.
                                    if (direction.getTargetLanguage().equals(Language.Chinese))
                                        language = 1;
                                    else
                                        language = 4;
                                }
                            }

                            for (TranslationStyledBlock tmp = span; tmp != null && tmp.type == TranslationStyledBlock.StyledBlockType.BlockTypeText;) {
                                if (!tmp.selected || !tmp.translatable)
                                    break;
                                unified = unified && tmp.isSameStyle(span);
                                tmp = tmp.next;
                            }

                            // word joins the text of every block in the selected translatable run,
                            // so one link covers consecutive blocks.
                            String word = null;
                            if (selected) {
                                StringBuilder sb = new StringBuilder();
                                for (TranslationStyledBlock tmp = span; tmp != null && tmp.type == TranslationStyledBlock.StyledBlockType.BlockTypeText;) {
                                    if (tmp.selected && tmp.translatable) {
                                        sb.append(tmp.getText());
                                        tmp = tmp.next;
                                    } else {
                                        break;
                                    }
                                }
                                word = sb.toString();
                            }

                            if (word != null) {
                                StringBuffer ref = new StringBuffer();
                                // Produces an onClick call like g('<encoded word>',language);.
                                // Uri.encode keeps apostrophes, which would end the quoted word.
                                ref.append("g('").append(Uri.encode(word).replace("'", "%27")).append("',").append(language).append(");");
                                htmlBuilder.write("<a onClick=\"");
                                htmlBuilder.write(ref.toString());
                                htmlBuilder.write("\"");
                                if (unified) {
                                    htmlBuilder.write(" class=\"S");
                                    htmlBuilder.write(String.valueOf(htmlBuilder.indexOfStyle(span.style)));
                                    htmlBuilder.write("\"");
                                }
                                htmlBuilder.write("/>");
                            }

                            if (span.marked) {
                                htmlBuilder.write("<a onClick=\"javascript: window.location='");
                                String content = span.getText().trim();
                                if (content.contains("@"))
                                    htmlBuilder.write("mailto:");
                                else
                                    htmlBuilder.write("http://");
                                htmlBuilder.write(Uri.encode(content));
                                htmlBuilder.write("'\">");
                            }

                            // Without unified, the block's style goes on an inner span instead of
                            // the anchor.
                            if (!unified) {
                                htmlBuilder.write("<span class=\"S");
                                htmlBuilder.write(String.valueOf(htmlBuilder.indexOfStyle(span.style)));
                                htmlBuilder.write("\">");
                            }
                            htmlBuilder.write(blockToHtml(span, false, false));
                            if (!unified)
                                htmlBuilder.write("</span>");

                            if (span.marked)
                                htmlBuilder.write("</a>");

                            // endsRun is true when the next block cannot continue the selected
                            // run: it is missing, not text, not selected or not translatable.
                            boolean endsRun = span.next == null || (span.next.type != TranslationStyledBlock.StyledBlockType.BlockTypeText || !span.next.selected || !span.next.translatable);
                            // By operator precedence this reads (span.selected && endsRun) ||
                            // unified.
                            if (span.selected && endsRun || unified)
                                htmlBuilder.write("</a>");
                        } else {
                            writeStyledSpan(span);
                        }
                    }
                    break;
                case BlockTypeMetaData:
                    writeMetaData(span);
                    break;
                // In MODE_NORMAL, forcedFormatted makes a translatable phonetic block render as
                // images; others are written as a plain styled span.
                case BlockTypePhonetic:
                    if (span.translatable) {
                        htmlBuilder.write("<span class=\"S");
                        htmlBuilder.write(String.valueOf(htmlBuilder.indexOfStyle(span.style)));
                        htmlBuilder.write("\">");
                        htmlBuilder.write(blockToHtml(span, false, true));
                        htmlBuilder.write("</span>");
                    } else {
                        writeStyledSpan(span);
                    }
                    break;
            case BlockTypeMorphoNoPressed:
                writeStyledSpan(span);
                break;
            }
        }
    }


    /**
     * Chooses how tables met in later metadata are written; MetaHandler reads it at each tag.
     */
    public final void setTableState(TranslationFormatter.TableState tableState) {
        this.tableState = tableState;
    }

    /**
     * Empties the table registry after the base flush, so the next output starts with no
     * registered tables.
     */
    @Override
    public final void flush() {
        super.flush();
        tableProvider.clear();
    }

    /**
     * Before writing, merges adjacent metadata blocks, marks web and e-mail text, merges
     * same-style text when marking or merging is on, and splits blocks where chars switch between
     * break and non-break kind, setting translatable. Blocks that reach the end of the loop body
     * take selected from isLinkable; merged blocks skip it.
     */
    public final void prepareBlocks() {
        TranslationStyledBlock block = container.getFirst();
        boolean markWeb = htmlBuilder.getWordItem().isLinkMarkingEnabled();
        // This flag only enables the same-style merging below; '@' detection depends on markWeb.
        boolean markEmail = htmlBuilder.getWordItem().isMergingEnabled();

        while (block != null) {
            // Empty blocks skip merging and splitting, since the code below reads chars[0].
            if (block.length > 0) {
                // Merging into a previous metadata block folds a chain of them into one, left to
                // right, so writeMetaData later sees all their tags in one block.
                if (block.type == TranslationStyledBlock.StyledBlockType.BlockTypeMetaData) { //join all metadata tags blocks
                    if (block.previous != null && block.previous.length > 0)
                        if (block.previous.type == TranslationStyledBlock.StyledBlockType.BlockTypeMetaData)
                            block = mergeBlocks(block, block.previous);
                    block = block.next;
                    continue;
                }

                if (markWeb && block.length > 4) {
                    if (block.chars[0] == 'w' && block.chars[1] == 'w' && block.chars[2] == 'w' && block.chars[3] == '.' ||
                            block.getText().contains("@"))
                        block.marked = true;
                }

                // A text block with the same style as a non-empty previous block is merged into it
                // and made non-translatable, so it is later written as a plain styled span.
                if (markWeb || markEmail) {
                    if (block.type == TranslationStyledBlock.StyledBlockType.BlockTypeText && block.previous != null && block.previous.length > 0) {
                        if (block.isSameStyle(block.previous)) {
                            block = mergeBlocks(block, block.previous);
                            block.translatable = false;
                            // The merged block skips the split loop and the isLinkable check.
                            block = block.next;
                            continue;
                        }
                    }
                }

                // The first char fixes the block's kind; the first char of the other kind splits
                // the block there, and the tail is handled on the next iteration. Example: if only
                // ' ' is a break char, "ab cd" keeps "ab" and continues with " cd".
                boolean expectedBreakChar = isBreakChar(block, block.chars[0]);
                block.translatable = !expectedBreakChar;
                for (int i = 0; i < block.length; i++) {
                    // In marked blocks only a space after the first character splits, and the
                    // tail block is handled on the next iteration; other characters skip the
                    // break-character test.
                    if (markWeb && block.marked) {
                        if (block.chars[i] == ' ' && i > 0) {
                            splitBlock(block, i);
                            break;
                        } else
                            continue;
                    }
                    if (expectedBreakChar != isBreakChar(block, block.chars[i])) {
                        splitBlock(block, i);
                        break;
                    }
                }
            }
            // Linkability is decided per block after any split, so it sees only one kind of char.
            block.selected = htmlBuilder.isLinkable(block);
            block = block.next;
        }
    }

    /**
     * Writes every text block, delimiters stripped, to the builder's plain text output.
     */
    public final void cacheTextBlocks() {
        TranslationStyledBlock block = container.getFirst();
        while (block != null) {
            if (block.type == TranslationStyledBlock.StyledBlockType.BlockTypeText)
                htmlBuilder.writeAlt(htmlBuilder.stripDelimiters(block));
            block = block.next;
        }
    }

    /**
     * Returns the same provider that tableLink registers into and flush clears.
     */
    public final TranslationUtils.TableProvider getTableProvider() {
        return tableProvider;
    }

    /**
     * Receives parsed tags from MetaParser for one metadata block and appends HTML to the shared
     * output buffer, reading and changing the formatter's tableState, cellOpen and tableProvider.
     * columnWidth sums cell widths across the current row to find the slot used for colspan and
     * rowspan tracking.
     */
    public static class MetaHandler
    implements IMetaHandler
    {

        /**
         * Dispatches on the tag name, ignoring case; link, label, table, row, cell and img are
         * handled and any other tag writes nothing.
         */
        @Override
        public final void onTagOpen(String tag, HashMap params)
        {
            String link = (String)params.get("link");
            String label = (String)params.get("label");
            String dir = (String)params.get("dir");
            if(tag.equalsIgnoreCase("link"))
            {
                // A link to the current article becomes an in-page jump to its label.
                if(link.equals(formatter.htmlBuilder.getWordItem().getArticleId()))
                {
                    output.append((new StringBuilder()).append("<a href=\"#").append(label).append("\">").toString());
                } else
                {
                    output.append("<a onClick=\"javascript: window.location='");
                    int dictId;
                    try {
                        // A dir other than null, "0" or "2" uses the target dictionary of the
                        // direction; a null anywhere along that chain falls back to the word
                        // item's dictionary.
                        dictId = (dir != null && !dir.equals("0") && !dir.equals("2")) ? formatter.htmlBuilder.getDictionary().getDirectionInfo().getTargetDictionaryId()
                                : formatter.htmlBuilder.getWordItem().getDictId();
                    } catch (NullPointerException e) {
                        dictId = formatter.htmlBuilder.getWordItem().getDictId();
                    }
                    // directions "2" and "3" open an info page instead of a link
                    boolean useWeb = dir != null && (dir.equals("2") || dir.equals("3"));
                    Uri uri = Start.buildUri(useWeb ? "info" : "link", dictId, label, link);
                    output.append(uri);
                    output.append("'\">");
                }
            } else
            if(tag.equalsIgnoreCase("label"))
                output.append((new StringBuilder()).append("<a name=\"").append(label).append("\">").toString());
            else
            if(tag.equalsIgnoreCase("table"))
            {
                // When GONE, the table becomes a link to a registered copy built from the whole
                // block, and cellOpen is cleared so text blocks are dropped until the table
                // closes.
                if(formatter.tableState == TranslationFormatter.TableState.GONE)
                {
                    formatter.cellOpen = false;
                    output.append("<a onClick=\"javascript: window.location='");
                    output.append(formatter.tableLink("table", new TranslationUtils.Table(block)));
                    output.append("'\">");
                    output.append((new StringBuilder()).append("<U><font color=\"#00008B\">").append(formatter.htmlBuilder.getContext().getString(R.string.showTableText)).append("<BR><BR>").append("</font></U> ").toString());
                    output.append("</a>");
                } else
                {
                    output.append("<table width=100% border=1 cellpadding=1 cellspacing=0 rules=all frame=box bordercolor=gray>");
                }
            } else
            if(tag.equalsIgnoreCase("row"))
            {
                // A new row resets the running width and the provider's current column; <tr> is
                // written only when VISIBLE.
                columnWidth = 0;
                formatter.tableProvider.current().column = 0;
                if(formatter.tableState == TranslationFormatter.TableState.VISIBLE)
                    output.append("<tr>");
            } else
            if(tag.equalsIgnoreCase("cell"))
            {
                String width = (String)params.get("width");
                String rowspan = (String)params.get("rowspan");
                // columnWidth adds each width with '%' removed, so it marks this cell's right edge
                // in the row. Example: cells "30%" then "70%" give 30 then 100.
                columnWidth += Integer.valueOf(width.replace("%", "")).intValue();
                int colspan = formatter.tableProvider.getColspan(columnWidth);
                int rowcount = formatter.tableProvider.current().getRowspan(columnWidth);
                // A positive count at this edge means a cell above still spans this slot: the
                // count drops by one and this cell and its close are skipped.
                if(rowcount > 0)
                {
                    // cell covered by a rowspan above: its closing tag is skipped too
                    formatter.tableProvider.current().setRowspan(columnWidth, rowcount - 1);
                    formatter.tableProvider.skipClose = true;
                    return;
                }
                // A cell 100% wide is written as a header cell, any other as a data cell.
                String cellTag = Integer.valueOf(width.replace("%", "")).intValue() != 100 ? "td" : "th";
                if(formatter.tableState == TranslationFormatter.TableState.GONE)
                {
                    // A collapsed table writes nothing here and only records the cell's edge in
                    // the provider.
                    formatter.tableProvider.current().addCell(columnWidth);
                } else
                {
                    // cellTag is remembered for onTagClose.
                    formatter.tableProvider.cellTag = cellTag;
                    output.append("<" + cellTag + " width=\"" + width + "\" ");
                    if(rowspan != null)
                    {
                        // HTML rowspan is one more than the given value, and the given value is
                        // stored as the number of later rows to skip at this edge. Example:
                        // rowspan "1" writes rowspan="2" and skips this edge in the next row.
                        output.append("rowspan=\"" + (Integer.parseInt(rowspan) + 1) + "\" ");
                        formatter.tableProvider.current().setRowspan(columnWidth, Integer.parseInt(rowspan));
                    }
                    if(colspan > 1)
                        output.append((new StringBuilder()).append(" colspan=").append(colspan).toString());
                    output.append(">");
                    formatter.cellOpen = true;
                }
            } else
            if(tag.equalsIgnoreCase("img"))
            {
                // The src is rebuilt as an http URL from only the authority and path of imageUrl's
                // result, while the click handler opens the unmodified image URL.
                final String img = (String)params.get("url");
                String id = (String)params.get("id");
                String imageUrl = formatter.imageUrl(img, id);
                Uri uri = Uri.parse(imageUrl);
                Uri.Builder builder = new Uri.Builder();
                output.append("<img style='max-width: 90%;' src=\"").append(builder.scheme("http").encodedAuthority(uri.getAuthority()).encodedPath(uri.getPath()).build().toString());
                output.append("\" onClick=\"javascript: window.location='");
                output.append(imageUrl);
                output.append("'\">");
            }
        }

        @Override
        public final void onTagClose(String tag)
        {
            // In a collapsed table row, cell and table closes emit nothing, and closing the table
            // stores the block and reopens text output.
            if(formatter.tableState == TranslationFormatter.TableState.GONE)
                if(tag.equalsIgnoreCase("row") || tag.equalsIgnoreCase("cell"))
                    return;
                else
                if(tag.equalsIgnoreCase("table"))
                {
                    formatter.tableProvider.current().addBlock(block);
                    formatter.cellOpen = true;
                    return;
                }
            // Consumes the flag set when a cell was skipped for a rowspan, so that cell's close
            // writes nothing.
            if(formatter.tableProvider.skipClose)
            {
                formatter.tableProvider.skipClose = false;
                return;
            }
            // Closing a visible cell clears cellOpen until the next cell opens; a cell closes with the
            // tag it was opened with.
            if(formatter.tableState == TranslationFormatter.TableState.VISIBLE && mapTagName(tag).equals("td"))
                formatter.cellOpen = false;
            // Mapped names come from tagMap, so link and label both close as </a> and row as
            // </tr>; unmapped tags close under their own name.
            output.append("</").append(mapTagName(tag).equals("td") ? formatter.tableProvider.cellTag : mapTagName(tag)).append('>');
        }

        /**
         * Lower-cases with the English locale so the lookup does not change with the device
         * locale.
         */
        private String mapTagName(String tag)
        {
            String name = (String)tagMap.get(tag.toLowerCase(Locale.ENGLISH));
            return name == null ? tag : name;
        }

        final TranslationFormatter formatter;
        /**
         * The metadata block being parsed; a collapsed table stores it whole.
         */
        private TranslationStyledBlock block;
        /**
         * Maps this format's tag names to HTML ones; filled once in the constructor.
         */
        private HashMap tagMap;
        /**
         * The buffer writeMetaData writes out after parsing, shared by all tags of one block.
         */
        private StringBuffer output;
        /**
         * Running right edge, in percent, of the cells in the current row; reset at each row tag.
         */
        private int columnWidth;

        public MetaHandler(TranslationFormatter formatter, StringBuffer buffer, TranslationStyledBlock block)
        {
            this.formatter = formatter;
            tagMap = new HashMap();
            tagMap.put("label", "a");
            tagMap.put("link", "a");
            tagMap.put("table", "table");
            tagMap.put("img", "img");
            tagMap.put("row", "tr");
            tagMap.put("cell", "td");
            output = buffer;
            this.block = block;
        }
    }

    /**
     * The two ways tables in metadata are written: collapsed into a link or inline.
     */
    public enum TableState {
        GONE,
        VISIBLE
    }
}
