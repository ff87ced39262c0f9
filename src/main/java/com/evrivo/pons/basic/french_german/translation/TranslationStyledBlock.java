/*
 * Holds one styled run of translation text: its characters, a Style snapshot taken from the engine
 * tree, a block type derived from the language code, and flags that formatters read and set.
 * Blocks form a doubly linked list through previous and next, which BlockContainer.append fills
 * in. The main constructor cleans the characters before storing them, and the clone constructor
 * cuts a tail off an existing block. isSameStyle, backed by Style.equals, decides whether two
 * blocks render alike. Style.toString turns a captured style into CSS declarations.
 */
package com.evrivo.pons.basic.french_german.translation;

import com.evrivo.engine.sldStr;
import com.evrivo.engine.sldTree;
import android.graphics.Color;
import com.evrivo.pons.basic.french_german.ClientState;

public class TranslationStyledBlock
{
    public TranslationStyledBlock(char[] chars, sldTree tree)
    {
        // The language comes from the tree itself, so the block type follows tree.getLanguage().
        this(chars, tree, tree.getLanguage());
    }

    public TranslationStyledBlock(char[] chars, sldTree tree, int language)
    {
        style = new TranslationStyledBlock.Style(tree);
        this.language = language;
        // Language 2 makes a phonetic block, 3 a metadata block, and any other value a text block.
        switch (language) {
            case 2:
                type = TranslationStyledBlock.StyledBlockType.BlockTypePhonetic;
                break;
            case 3:
                type = TranslationStyledBlock.StyledBlockType.BlockTypeMetaData;
                break;
            default:
                type = TranslationStyledBlock.StyledBlockType.BlockTypeText;
        }
        // Non-metadata text goes through normalize; metadata is only cut to the length
        // sldStr.strWLen reports, with no character replacement.
        if (type != TranslationStyledBlock.StyledBlockType.BlockTypeMetaData) {
            chars = normalize(chars);
        }
        else {
            int n = sldStr.strWLen(chars);
            char[] trimmed = new char[n];
            System.arraycopy(chars, 0, trimmed, 0, n);
            chars = trimmed;
        }
        this.chars = chars;
        // length is measured again on the stored array, not taken from the array size, and it
        // bounds what getText returns.
        this.length = sldStr.strWLen(this.chars);
    }

    /**
     * Create new block with an empty char buffer
     * @param len - buffer len
     */
    public TranslationStyledBlock(int len)
    {
        // Style and type stay null and language stays 0 here; the clone constructor fills them in
        // after this call.
        chars = new char[len];
        length = len;
    }

    /**
     * Clone constructor, creates a new block that represents the subpart of sources block
     * @param sourceBlock - block to copy from
     * @param offset - start copy from this offset
     */
    public TranslationStyledBlock(TranslationStyledBlock sourceBlock, int offset)
    {
        // The new length is the source length minus offset. For example, length 10 and offset 3
        // give a 7-char block holding source chars 3 to 9. An offset above the source length gives
        // a negative size and throws NegativeArraySizeException.
        this(sourceBlock.length - offset);
        //copy only required part of chars
        System.arraycopy(sourceBlock.chars, offset, chars, 0, length);
        // The Style object is shared with the source, not copied; marked, translatable and
        // selected stay false, and previous and next stay null.
        style = sourceBlock.style;
        type = sourceBlock.type;
        language = sourceBlock.language;
    }

    /**
     * Copies the first n chars, with n from sldStr.strWLen, into an array of exactly n, mapping
     * 0x200d and 0x2060 to 0xfeff and 0x032c to 0x032e. For example, {'a', 0x200d, 'b'} becomes
     * {'a', 0xfeff, 'b'}. Each input char yields one output char, so k stays equal to i.
     */
    private static char[] normalize(char[] input)
    {
        int n = sldStr.strWLen(input);
        char[] result = new char[n];
        int k = 0;
        for (int i = 0; i < n; i++) {
            char ch = input[i];
            switch (ch) {
                case 0x200d:
                case 0x2060:
                    result[k++] = 0xfeff;
                    break;
                case 0x032c:
                    result[k++] = 0x032e;
                    break;
                default:
                    result[k++] = input[i];
                    break;
            }
        }
        return result;
    }

    public final String getText()
    {
        // Only the first length chars become the string.
        return new String(chars, 0, length);
    }

    /**
     * Type, style, marked and selected must all match; language and translatable are ignored.
     * other and this block's style must be non-null, since equals is called on this block's style.
     */
    public final boolean isSameStyle(TranslationStyledBlock other)
    {
        // Styles are compared with equals, so equal but distinct Style objects match.
        boolean result = true;
        if (type != other.type) {
            result = false;
        }
        else if (!style.equals(other.style)) {
            result = false;
        }
        else if (marked != other.marked) {
            result = false;
        }
        else if (selected != other.selected) {
            result = false;
        }
        return result;
    }

    public char[] chars;
    public int length;
    /**
     * Language code from the engine; in the main constructor, values 2 and 3 choose the block
     * type.
     */
    public int language;
    public TranslationStyledBlock.StyledBlockType type;
    /**
     * marked and selected both take part in isSameStyle.
     */
    public boolean marked;
    public boolean translatable;
    public boolean selected;
    public TranslationStyledBlock.Style style;
    /**
     * Set by BlockContainer.append; null at the two ends of the list.
     */
    public TranslationStyledBlock previous;
    public TranslationStyledBlock next;

    /**
     * Snapshot of a tree's formatting that is compared by value, so equal styles taken from
     * different trees count as one.
     */
    public static class Style
    {
        /**
         * Bit 0 means bold and bit 1 means italic; for example, a bold italic tree gives 3.
         */
        int flags = 0;
        boolean underline;
        int fontSize;
        int color;
        int level;
        int linkType;

        public Style(sldTree tree)
        {
            if (tree.isBold()) {
                flags |= 1;
            }
            if (tree.isItalic()) {
                flags |= 1 << 1;
            }
            underline = tree.isUnderline();
            fontSize = tree.getFontSize();
            color = tree.getColor();
            level = tree.getLevel();
            linkType = tree.getLinkType();
        }

        /**
         * Copies all six fields, so the copy equals the source.
         */
        public Style(TranslationStyledBlock.Style source)
        {
            fontSize = source.fontSize;
            underline = source.underline;
            flags = source.flags;
            color = source.color;
            level = source.level;
            linkType = source.linkType;
        }

        /**
         * Pads a single hex digit to two. For example, 10 gives "0a" and 255 gives "ff".
         */
        private static String toHexByte(int value)
        {
            String hex = Integer.toHexString(value);
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            return hex;
        }

        public final int getFlags()
        {
            return flags;
        }

        public final boolean getUnderline()
        {
            return underline;
        }

        public final int getFontSize()
        {
            return fontSize;
        }

        public final int getColor()
        {
            return color;
        }

        public final int getLevel()
        {
            return level;
        }

        /**
         * Compares the same six fields that hashCode mixes, so equal styles hash alike. The
         * getClass check means an instance of a subclass never equals a plain Style.
         */
        @Override
        public boolean equals(Object o)
        {
            boolean result = true;
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            if (getClass() != o.getClass()) {
                return false;
            }
            TranslationStyledBlock.Style other = (TranslationStyledBlock.Style) o;
            if (color != other.color) {
                result = false;
            }
            else if (fontSize != other.fontSize) {
                result = false;
            }
            else if (flags != other.flags) {
                result = false;
            }
            else if (level != other.level) {
                result = false;
            }
            else if (linkType != other.linkType) {
                result = false;
            }
            else if (underline != other.underline) {
                result = false;
            }
            return result;
        }

        @Override
        public int hashCode()
        {
            // A 31-based mix of the fields; underline adds 1231 or 1237, the values
            // Boolean.hashCode uses.
            int result = 1;
            result = 31 * result + color;
            result = 31 * result + fontSize;
            result = 31 * result + flags;
            result = 31 * result + level;
            result = 31 * result + linkType;
            result = 31 * result + (underline ? 1231 : 1237);
            return result;
        }

        @Override
        public String toString()
        {
            StringBuilder result = new StringBuilder();
            int fontSize;
            // Writes the colour as #rrggbb from the red, green and blue channels and drops alpha.
            // For example, 0xFFFF8000 gives "#ff8000".
            result.append("{\n").append("\tcolor:#").append(toHexByte(Color.red(this.color)))
                    .append(toHexByte(Color.green(this.color)))
                    .append(toHexByte(Color.blue(this.color))).append(";");
            if ((flags & 1) != 0) {
                result.append("\tfont-weight: bold;\n");
            }
            if ((flags & 1 << 1) != 0) {
                result.append("\tfont-style: italic;\n");
            }
            // fontSize holds a size code, not points. Code 0 uses the client font scale as is, 1
            // multiplies it by 1.3 and 2 by 0.75, both truncated. With a scale of 100 these give
            // 100, 130 and 75, and the unit written after them is percent.
            int baseSize = ClientState.getFontScale();
            switch (this.fontSize) {
                case 0:
                    fontSize = baseSize;
                    result.append("\tfont-size: ").append(fontSize);
                    break;
                case 1:
                    fontSize = (int) (baseSize * 1.3);
                    result.append("\tfont-size: ").append(fontSize);
                    break;
                case 2:
                    fontSize = (int) (baseSize * 0.75);
                    result.append("\tfont-size: ").append(fontSize);
                    break;
            }

            result.append("%;\n");
            // Level 1 gives subscript and level 2 superscript; other levels add nothing.
            switch (level) {
                case 1:
                    result.append("\tvertical-align: sub;\n");
                    break;
                case 2:
                    result.append("\tvertical-align: super;\n");
                    break;
            }
            // Underline is left out for superscript text even when it is set.
            if (underline && level != 2) {
                result.append("\ttext-decoration: underline;\n");
            }
            result.append("}");
            return result.toString();
        }
    }

    public enum StyledBlockType
    {
        BlockTypeText,
        BlockTypePhonetic,
        BlockTypeMetaData,
        BlockTypeMorphoNoPressed
    }
}
