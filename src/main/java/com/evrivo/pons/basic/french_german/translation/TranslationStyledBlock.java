package com.evrivo.pons.basic.french_german.translation;

import com.evrivo.engine.sldStr;
import com.evrivo.engine.sldTree;

public class TranslationStyledBlock
{
    public TranslationStyledBlock(char[] chars, sldTree tree)
    {
        // The language comes from the tree when none is given explicitly.
        this(chars, tree, tree.getLanguage());
    }

    public TranslationStyledBlock(char[] chars, sldTree tree, int lang)
    {
        style = new TranslationStyledBlock$Style(tree);
        language = lang;
        // Language 2 marks phonetic text and 3 metadata; every other value is plain text.
        switch (language) {
            case 2:
                type = TranslationStyledBlock$StyledBlockType.BlockTypePhonetic;
                break;
            case 3:
                type = TranslationStyledBlock$StyledBlockType.BlockTypeMetaData;
                break;
            default:
                type = TranslationStyledBlock$StyledBlockType.BlockTypeText;
        }
        // Metadata keeps its characters unchanged, only cut at the terminator; other types are
        // normalized.
        if (type != TranslationStyledBlock$StyledBlockType.BlockTypeMetaData) {
            chars = normalize(chars);
        }
        else {
            int n = sldStr.strWLen(chars);
            char[] t = new char[n];
            System.arraycopy(chars, 0, t, 0, n);
            chars = t;
        }
        this.chars = chars;
        // The length is measured again on the trimmed array, so it equals chars.length.
        this.length = sldStr.strWLen(this.chars);
    }

    /**
     * Create new block with an empty char buffer
     * @param len - buffer len
     */
    public TranslationStyledBlock(int len)
    {
        // The buffer stays zero-filled; style, type and language stay null or zero until set.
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
        // The length is source length minus offset, for example 10 - 4 = 6 chars copied from index
        // 4.
        this(sourceBlock.length - offset);
        //copy only required part of chars
        System.arraycopy(sourceBlock.chars, offset, chars, 0, length);
        style = sourceBlock.style;
        type = sourceBlock.type;
        language = sourceBlock.language;
    }

    /**
     * Output length equals input length because each character maps to exactly one character.
     */
    private static char[] normalize(char[] input)
    {
        int n = sldStr.strWLen(input);
        char[] t = new char[n];
        int k = 0;
        for (int i = 0; i < n; i++) {
            char ch = input[i];
            switch (ch) {
                case 0x200d:
                case 0x2060:
                    t[k++] = 0xfeff;
                    break;
                case 0x032c:
                    t[k++] = 0x032e;
                    break;
                default:
                    t[k++] = input[i];
                    break;
            }
        }
        return t;
    }

    public final String getText()
    {
        return new String(chars, 0, length);
    }

    public final boolean isSameStyle(TranslationStyledBlock blockTo)
    {
        // Styles are compared with equals, so equal but distinct Style objects match.
        boolean result = true;
        if (type != blockTo.type) {
            result = false;
        }
        else if (!style.equals(blockTo.style)) {
            result = false;
        }
        else if (marked != blockTo.marked) {
            result = false;
        }
        else if (selected != blockTo.selected) {
            result = false;
        }
        return result;
    }

    public char[] chars;
    public int length;
    public int language;
    public TranslationStyledBlock$StyledBlockType type;
    public boolean marked;
    public boolean translatable;
    public boolean selected;
    public TranslationStyledBlock$Style style;
    public TranslationStyledBlock previous;
    public TranslationStyledBlock next;
}
