package com.evrivo.pons.basic.french_german;

import java.util.Locale;

/**
 * A language of the dictionaries and of the user interface, with its id and two letter code.
 */
public class Language {
    /**
     * Not in ALL, so fromCode and fromId never return it by a match, only as the fallback.
     */
    public static final Language Unknown = new Language(0, "");
    public static final Language English = new Language(1, "en");
    public static final Language French = new Language(2, "fr");
    public static final Language German = new Language(3, "de");
    public static final Language Chinese = new Language(4, "zh");
    public static final Language Spanish = new Language(5, "es");
    public static final Language Italian = new Language(6, "it");

    /**
     * The languages that lookups match against; Unknown is left out.
     */
    private static final Language[] ALL = { English, French, German, Chinese, Spanish, Italian };

    private final int id;
    private final String code;

    private Language(int id, String code) {
        this.id = id;
        this.code = code;
    }

    /** The language of a two letter code such as "fr"; Unknown for any other. */
    public static Language fromCode(String code) {
        // Trimmed and lower-cased with Locale.ROOT so that " FR " matches "fr" whatever the
        // device's locale.
        String c = code == null ? "" : code.trim().toLowerCase(Locale.ROOT);
        for (Language l : ALL) {
            if (l.code.equals(c)) {
                return l;
            }
        }
        return Unknown;
    }

    /** The language of a locale name such as "en" or "de_DE"; English when it is none of ours. */
    public static Language fromLocale(String locale) {
        String c = locale == null ? "" : locale;
        // '_' is tried before '-'. Examples: "de_DE" gives "de"; "pt-BR" gives "pt", which is
        // Unknown and so becomes English.
        int sep = c.indexOf('_') >= 0 ? c.indexOf('_') : c.indexOf('-');
        Language l = fromCode(sep >= 0 ? c.substring(0, sep) : c);
        return l == Unknown ? English : l;
    }

    /** The language with that id; Unknown for any other. */
    public static Language fromId(int id) {
        // Id 0, like any id not in ALL, gives Unknown.
        for (Language l : ALL) {
            if (l.id == id) {
                return l;
            }
        }
        return Unknown;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code;
    }
}
