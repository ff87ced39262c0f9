package com.evrivo.pons.basic.french_german;

import java.util.ArrayList;

/**
 * The tables registered while an article is formatted, found again by their id (the table: link)
 * to show one of them.
 */
public class TranslationUtils$TableProvider {
    /** Set when the next closing cell tag belongs to a cell covered by a rowspan. */
    public boolean skipClose;
    /** The tag, td or th, of the cell opened last. */
    public String cellTag = "td";
    private final ArrayList<TranslationUtils$Table> tables = new ArrayList<TranslationUtils$Table>();
    private TranslationUtils$Table current;

    public TranslationUtils$TableProvider() {
    }
    public TranslationUtils$Table findTable(String id) {
        return tables.get(Integer.parseInt(id));
    }
    public void setCurrentTable(TranslationUtils$Table table) {
        current = table;
    }
    public TranslationUtils$Table current() {
        return current;
    }
    /**
     * The columns a cell ending at edge spans: the table's column edges after the previous cell's
     * edge up to this one (at least 1).
     */
    public int getColspan(int edge) {
        int span = current.edges.subSet(Integer.valueOf(current.column), false, Integer.valueOf(edge), true).size();
        current.column = edge;
        return Math.max(1, span);
    }
    /** Registers the table as the current one; its id is its number. */
    public int register(TranslationUtils$Table table) {
        tables.add(table);
        current = table;
        return tables.size() - 1;
    }
    public void clear() {
        tables.clear();
        current = null;
        skipClose = false;
    }
}
