package com.evrivo.pons.basic.french_german;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.ArrayList;

/**
 * Helpers of the article page: images as base 64 PNG, the sound icon and the character classes
 * that split text into words.
 */
public class TranslationUtils {
    /** Characters that end a word in widget text. */
    private static final String DELIMITERS = ",.;:!?()[]{}<>\"/";
    /** Characters that split phonetic text. */
    private static final String PHONETIC_BREAKS = "[]/(),;";

    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** A plain placeholder icon: one filled circle, 32 pixels per density unit. */
    public static Bitmap getSoundIcon(Resources resources) {
        int size = Math.max(1, (int) (32 * resources.getDisplayMetrics().density));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0, 0, 0x8b));
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }

    public static boolean isCombiningChar(char ch) {
        int type = Character.getType(ch);
        return type == Character.NON_SPACING_MARK || type == Character.ENCLOSING_MARK
                || type == Character.COMBINING_SPACING_MARK;
    }

    public static boolean isDelimiter(char ch) {
        return Character.isWhitespace(ch) || DELIMITERS.indexOf(ch) >= 0;
    }

    public static boolean isPhoneticBreakChar(char ch) {
        return Character.isWhitespace(ch) || PHONETIC_BREAKS.indexOf(ch) >= 0;
    }

    /** Anything but letters, digits, combining marks, hyphens and apostrophes breaks a word. */
    public static boolean isTextBreakChar(char ch) {
        return !Character.isLetterOrDigit(ch) && !isCombiningChar(ch) && ch != '-' && ch != '\'';
    }

    /**
     * A table of an article: its first and last metadata block, the column edges (summed cell widths
     * in percent) of its cells and, per edge, the rows still covered by a rowspan.
     */
    public static class Table {
        /** Edge of the last cell handled in the current row. */
        public int column;
        private final TranslationStyledBlock firstBlock;
        private TranslationStyledBlock lastBlock;
        final TreeSet<Integer> edges = new TreeSet<Integer>();
        private final HashMap<Integer, Integer> rowspans = new HashMap<Integer, Integer>();

        public Table(TranslationStyledBlock first) {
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

    /**
     * The tables registered while an article is formatted, found again by their id (the table: link)
     * to show one of them.
     */
    public static class TableProvider {
        /** Set when the next closing cell tag belongs to a cell covered by a rowspan. */
        public boolean skipClose;
        /** The tag, td or th, of the cell opened last. */
        public String cellTag = "td";
        private final ArrayList<TranslationUtils.Table> tables = new ArrayList<TranslationUtils.Table>();
        private TranslationUtils.Table current;

        public TableProvider() {
        }
        public TranslationUtils.Table findTable(String id) {
            return tables.get(Integer.parseInt(id));
        }
        public void setCurrentTable(TranslationUtils.Table table) {
            current = table;
        }
        public TranslationUtils.Table current() {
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
        public int register(TranslationUtils.Table table) {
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
}
