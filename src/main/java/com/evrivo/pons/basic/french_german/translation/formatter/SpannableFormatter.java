/*
 * Turns the styled blocks of a BlockContainer into Android spans on one SpannableStringBuilder
 * that grows across calls. format walks the linked list from getFirst through next. Text blocks
 * have their delimiters stripped by the owning BaseBuilder and then get color, bold, italic, size,
 * sub/superscript or underline spans. Phonetic blocks add no text; they only trim a trailing '['
 * or '/' left by the preceding text. Because text is never reset, getText returns everything
 * formatted since construction, while the base flush clears only the container.
 */
package com.evrivo.pons.basic.french_german.translation.formatter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;

import com.evrivo.pons.basic.french_german.translation.BlockContainer;
import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock;
import com.evrivo.pons.basic.french_german.translation.builder.BaseBuilder;

public class SpannableFormatter extends BaseFormatter {

    /**
     * format appends to it and deletes only from its end.
     */
    private SpannableStringBuilder text = new SpannableStringBuilder();
    private BaseBuilder builder;

    public SpannableFormatter(final BaseBuilder builder, BlockContainer container) {
        super(container);
        this.builder = builder;
    }

    @Override
    public final void format() {
        // Block types other than text and phonetic match no case and are skipped.
        TranslationStyledBlock block = container.getFirst();
        while (block != null) {
            switch (block.type) {
                case BlockTypeText:
                    // Empty text blocks add no characters and no spans.
                    if (block.length == 0)
                        break;

                    TranslationStyledBlock.Style style = block.style;

                    String blockText = builder.stripDelimiters(block);

                    // to remove the brackets for phonetics,
                    // we remove the first character here in the string
                    if ((block.previous != null) && (block.previous.type == TranslationStyledBlock.StyledBlockType.BlockTypePhonetic)) {
                        // Only one leading character is removed, so "]abc" becomes "abc".
                        if (blockText.startsWith("]")|| blockText.startsWith("/")) {
                            blockText = blockText.substring(1);
                        }
                    }

                    // Spans cover [start, end); for example, with 10 characters already
                    // present and "abc" appended, the span is 10 to 13.
                    int start = text.length();
                    int end = start + blockText.length();
                    text.append(blockText);
                    // OR-ing 0xff000000 forces full alpha, so a stored color 0x3366cc becomes the
                    // opaque 0xff3366cc.
                    text.setSpan(new ForegroundColorSpan(0xff000000 | style.getColor()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // bold flag
                    if ((style.getFlags() & 1) != 0) {
                        text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // italic flag
                    if ((style.getFlags() & 2) != 0) {
                        // With flags 3 both bits are set, so the text gets a bold span and an
                        // italic span.
                        text.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // 1: increased font size, 2: decreased font size
                    if (style.getFontSize() == 1) {
                        // Only font sizes 1 and 2 change the size; any other value keeps the
                        // default.
                        text.setSpan(new RelativeSizeSpan(1.25f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (style.getFontSize() == 2) {
                        text.setSpan(new RelativeSizeSpan(0.8f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // 1: subscript, 2: superscript
                    if (style.getLevel() == 1) {
                        text.setSpan(new SubscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Underline is applied only when the level is not 2, so superscript text is
                    // never underlined while subscript text can be.
                    if (style.getLevel() == 2) {
                        text.setSpan(new SuperscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        if (style.getUnderline()) {
                            text.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    break;
                // A phonetic block that comes first or follows a text block removes one trailing
                // '[' or '/', so "mot [" becomes "mot "; the next text block, whose previous is
                // this phonetic, then drops a leading ']' or '/'.
                case BlockTypePhonetic:
                    // does the phonetic follow text with no delimiter blocks between them?
                    // if so, we should remove the '/' or opening bracket...
                    if ((block.previous == null) || (block.previous.type == TranslationStyledBlock.StyledBlockType.BlockTypeText)) {
                        // OK we need to also remove a '/' we may have appended...
                        // or a opening bracket...
                        int len = text.length();
                        // The check protects charAt when nothing has been written yet, for example
                        // when the first block is phonetic.
                        if (len > 0) {
                            char last = text.charAt(len-1);
                            if ((last == '[') || (last == '/')) {
                                text.delete(len - 1, len);
                            }
                        }
                    }
                    break;
            } // end switch

            block = block.next;
        } // end while()
    }

    /**
     * Returns the builder itself, not a copy, so later format calls also change what a caller
     * already holds.
     */
    public final SpannableStringBuilder getText() {
        return text;
    }

}
