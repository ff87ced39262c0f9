package com.evrivo.pons.basic.french_german;

import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock;

import java.util.HashMap;
import java.util.TreeSet;

/**
 * A table of an article: its first and last metadata block, the column edges (summed cell widths
 * in percent) of its cells and, per edge, the rows still covered by a rowspan.
 */
public class TranslationUtils$Table {
    /** Edge of the last cell handled in the current row. */
    public int column;
    private final TranslationStyledBlock firstBlock;
    private TranslationStyledBlock lastBlock;
    final TreeSet<Integer> edges = new TreeSet<Integer>();
    private final HashMap<Integer, Integer> rowspans = new HashMap<Integer, Integer>();

    public TranslationUtils$Table(TranslationStyledBlock first) {
        this.firstBlock = first;
    }
    public TranslationStyledBlock getFirstBlock() {
        return firstBlock;
    }
    public TranslationStyledBlock getLastBlock() {
        return lastBlock;
    }
    public int getRowspan(int edge) {
        Integer rows = rowspans.get(Integer.valueOf(edge));
        return rows == null ? 0 : rows.intValue();
    }
    public void setRowspan(int edge, int rows) {
        rowspans.put(Integer.valueOf(edge), Integer.valueOf(rows));
    }
    public void addCell(int edge) {
        edges.add(Integer.valueOf(edge));
    }
    public void addBlock(TranslationStyledBlock last) {
        this.lastBlock = last;
    }
}
