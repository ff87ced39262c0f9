package com.evrivo.pons.basic.french_german.translation.formatter;

import android.net.Uri;

import com.evrivo.pons.basic.french_german.IMetaHandler;
import com.evrivo.pons.basic.french_german.R;
import com.evrivo.pons.basic.french_german.Start;
import com.evrivo.pons.basic.french_german.TranslationUtils$Table;
import com.evrivo.pons.basic.french_german.translation.TranslationStyledBlock;

import java.util.HashMap;
import java.util.Locale;

/**
 * Receives parsed tags of one metadata block and appends the matching HTML to a shared buffer.
 */
public class TranslationFormatter$MetaHandler
implements IMetaHandler
{

    @Override
    public final void onTagOpen(String tag, HashMap params)
    {
        String link = (String)params.get("link");
        String label = (String)params.get("label");
        String dir = (String)params.get("dir");
        if(tag.equalsIgnoreCase("link"))
        {
            // A link to the current article becomes an in-page anchor to its label.
            if(link.equals(formatter.htmlBuilder.getWordItem().getArticleId()))
            {
                output.append((new StringBuilder()).append("<a href=\"#").append(label).append("\">").toString());
            } else
            {
                output.append("<a onClick=\"javascript: window.location='");
                int lang;
                try {
                    // Directions other than none, "0" and "2" use the target dictionary id; if
                    // getting it throws NullPointerException the word's own dictionary is used.
                    lang = (dir != null && !dir.equals("0") && !dir.equals("2")) ? formatter.htmlBuilder.getDictionary().getDirectionInfo().getTargetDictionaryId()
                            : formatter.htmlBuilder.getWordItem().getDictId();
                } catch (NullPointerException nullPointerException) {
                    lang = formatter.htmlBuilder.getWordItem().getDictId();
                }
                // directions "2" and "3" open an info page instead of a link
                boolean useWeb = dir != null && (dir.equals("2") || dir.equals("3"));
                Uri uri = Start.buildUri(useWeb ? "info" : "link", lang, label, link);
                output.append(uri);
                output.append("'\">");
            }
        } else
        if(tag.equalsIgnoreCase("label"))
            output.append((new StringBuilder()).append("<a name=\"").append(label).append("\">").toString());
        else
        if(tag.equalsIgnoreCase("table"))
        {
            // A collapsed table is replaced by a "show table" link, and cellOpen is cleared so the
            // table's text is left out of the page.
            if(formatter.tableState == TranslationFormatter$TableState.GONE)
            {
                formatter.cellOpen = false;
                output.append("<a onClick=\"javascript: window.location='");
                output.append(formatter.tableLink("table", new TranslationUtils$Table(block)));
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
            // Width percentages are summed along a row to locate each cell's column.
            columnWidth = 0;
            formatter.tableProvider.current().column = 0;
            if(formatter.tableState == TranslationFormatter$TableState.VISIBLE)
                output.append("<tr>");
        } else
        if(tag.equalsIgnoreCase("cell"))
        {
            String width = (String)params.get("width");
            String rowspan = (String)params.get("rowspan");
            // The width parameter is required; a missing or non-numeric value throws.
            columnWidth += Integer.valueOf(width.replace("%", "")).intValue();
            int colspan = formatter.tableProvider.getColspan(columnWidth);
            int rowcount = formatter.tableProvider.current().getRowspan(columnWidth);
            if(rowcount > 0)
            {
                // cell covered by a rowspan above: its closing tag is skipped too
                formatter.tableProvider.current().setRowspan(columnWidth, rowcount - 1);
                formatter.tableProvider.skipClose = true;
                return;
            }
            // Only a 100% wide cell becomes a header cell.
            String s = Integer.valueOf(width.replace("%", "")).intValue() != 100 ? "td" : "th";
            if(formatter.tableState == TranslationFormatter$TableState.GONE)
            {
                formatter.tableProvider.current().addCell(columnWidth);
            } else
            {
                formatter.tableProvider.cellTag = s;
                output.append("<" + s + " width=\"" + width + "\" ");
                if(rowspan != null)
                {
                    // The emitted rowspan is one more than the given value, which is stored as the
                    // count of rows still covered.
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
            final String img = (String)params.get("url");
            String id = (String)params.get("id");
            String el = formatter.imageUrl(img, id);
            Uri uri = Uri.parse(el);
            Uri.Builder builder = new Uri.Builder();
            // The inline image source uses the http scheme with the resolved authority and path;
            // tapping opens the original URL.
            output.append("<img style='max-width: 90%;' src=\"").append(builder.scheme("http").encodedAuthority(uri.getAuthority()).encodedPath(uri.getPath()).build().toString());
            output.append("\" onClick=\"javascript: window.location='");
            output.append(el);
            output.append("'\">");
        }
    }

    @Override
    public final void onTagClose(String tag)
    {
        // In a collapsed table row, cell and table closes emit nothing, and closing the table
        // stores the block and reopens text output.
        if(formatter.tableState == TranslationFormatter$TableState.GONE)
            if(tag.equalsIgnoreCase("row") || tag.equalsIgnoreCase("cell"))
                return;
            else
            if(tag.equalsIgnoreCase("table"))
            {
                formatter.tableProvider.current().addBlock(block);
                formatter.cellOpen = true;
                return;
            }
        if(formatter.tableProvider.skipClose)
        {
            formatter.tableProvider.skipClose = false;
            return;
        }
        // Closing a visible cell clears cellOpen until the next cell opens; a cell closes with the
        // tag it was opened with.
        if(formatter.tableState == TranslationFormatter$TableState.VISIBLE && mapTagName(tag).equals("td"))
            formatter.cellOpen = false;
        output.append("</").append(mapTagName(tag).equals("td") ? formatter.tableProvider.cellTag : mapTagName(tag)).append('>');
    }

    /**
     * Maps a tag to its HTML name, leaving unknown tags as they are.
     */
    private String mapTagName(String tag)
    {
        String name = (String)tagMap.get(tag.toLowerCase(Locale.ENGLISH));
        return name == null ? tag : name;
    }

    final TranslationFormatter formatter;
    private TranslationStyledBlock block;
    private HashMap tagMap;
    private StringBuffer output;
    private int columnWidth;

    public TranslationFormatter$MetaHandler(TranslationFormatter formatter, StringBuffer buffer, TranslationStyledBlock block)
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
