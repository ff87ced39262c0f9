package com.evrivo.pons.basic.french_german;

import java.util.HashMap;

/**
 * Parses one tag, "<name a='x' b="y" c=z>" or "</name>", into the handler: the name and its
 * attributes, or the closing name. A tag ending in "/>" is opened and closed.
 */
public class MetaParser {
    private IMetaHandler handler;

    public MetaParser() {
    }
    public void setHandler(IMetaHandler handler) {
        this.handler = handler;
    }
    /**
     * The first and last characters are dropped without checking, so the tag must be at least two
     * characters. Example: <a href='x' b=y/> calls onTagOpen("a", {href=x, b=y}), then
     * onTagClose("a").
     */
    public void parse(String tag) {
        String body = tag.substring(1, tag.length() - 1).trim();
        if (body.startsWith("/")) {
            handler.onTagClose(body.substring(1).trim());
            return;
        }
        final boolean empty = body.endsWith("/");
        if (empty)
            body = body.substring(0, body.length() - 1);
        int i = 0;
        final int n = body.length();
        // The name runs up to the first whitespace, so <br/> gives "br".
        while (i < n && !Character.isWhitespace(body.charAt(i)))
            i++;
        final String name = body.substring(0, i);
        final HashMap<String, String> params = new HashMap<String, String>();
        while (i < n) {
            while (i < n && Character.isWhitespace(body.charAt(i)))
                i++;
            int start = i;
            while (i < n && body.charAt(i) != '=' && !Character.isWhitespace(body.charAt(i)))
                i++;
            final String key = body.substring(start, i);
            while (i < n && Character.isWhitespace(body.charAt(i)))
                i++;
            String value = "";
            // A key without '=' gets the value "".
            if (i < n && body.charAt(i) == '=') {
                i++;
                while (i < n && Character.isWhitespace(body.charAt(i)))
                    i++;
                if (i < n && (body.charAt(i) == '"' || body.charAt(i) == '\'')) {
                    final char quote = body.charAt(i++);
                    start = i;
                    // An unclosed quote makes the value run to the end of the tag.
                    while (i < n && body.charAt(i) != quote)
                        i++;
                    value = body.substring(start, i);
                    // Steps past the closing quote.
                    i++;
                } else {
                    start = i;
                    while (i < n && !Character.isWhitespace(body.charAt(i)))
                        i++;
                    value = body.substring(start, i);
                }
            }
            // An empty key is dropped. For a repeated key, the last value wins.
            if (key.length() > 0)
                params.put(key, value);
        }
        handler.onTagOpen(name, params);
        if (empty)
            handler.onTagClose(name);
    }
}
