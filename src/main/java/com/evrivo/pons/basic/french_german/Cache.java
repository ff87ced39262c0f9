package com.evrivo.pons.basic.french_german;

import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock;
import java.util.ArrayList;
import java.util.List;

/**
 * HtmlBuilder's style cache: each distinct style once, in the order first added; a style's index
 * is its CSS class number.
 */
public class Cache {
    private final ArrayList<TranslationStyledBlock.Style> styles = new ArrayList<TranslationStyledBlock.Style>();

    public Cache() {
    }
    public void add(TranslationStyledBlock.Style style) {
        // contains uses equals, so equal styles share one index; indexOf gives -1 for a style
        // never added.
        if (!styles.contains(style))
            styles.add(style);
    }
    public void clear() {
        styles.clear();
    }
    public List getStyles() {
        return styles;
    }
    public int indexOf(TranslationStyledBlock.Style style) {
        return styles.indexOf(style);
    }
}
