package com.evrivo.pons.basic.french_german;

import android.content.SharedPreferences;

import java.util.Locale;

/**
 * State of the client shared by the screens, the widget and the services: the current word, the
 * selected dictionary, the search text, font sizes and the last loaded article.
 */
public class ClientState {
    /** The article that the last Dictionary.loadArticle loaded. */
    public static ClientState.Article article;

    private static final ClientState instance = new ClientState();
    /**
     * All state is static; the instance only serves the language getters, which read the device
     * locale on each call.
     */
    private static WordItem currentItem;
    private static int wordIndex;
    /**
     * These defaults match those in init, so a missing preference and an unread one give the same
     * sizes; keep them equal.
     */
    private static int fontSize = 124;
    private static int textSize = 22;
    private static int screenWidth;
    private static String searchText = "";
    private static int selectedDictionary = -1;
    private static String activeDirection;
    private static boolean initialized;
    private static boolean restored;

    public static ClientState getInstance() {
        return instance;
    }

    /** Two letter code of the user interface language. */
    public String getLanguageCode() {
        return Language.fromLocale(Locale.getDefault().getLanguage()).getCode();
    }

    /** Id of the user interface language (Language.getId). */
    public int getLanguage() {
        return Language.fromLocale(Locale.getDefault().getLanguage()).getId();
    }

    public static WordItem getCurrentWord() {
        return currentItem;
    }

    public static WordItem getWordItem() {
        return currentItem;
    }

    /** The word being shown or translated; its list position becomes the word index. */
    public static void setCurrentItem(WordItem item) {
        // The index is taken from the item's word id; a null item clears the current word but
        // leaves the last index.
        currentItem = item;
        if (item != null) {
            wordIndex = item.getWordId();
        }
    }

    public static int getWordIndex() {
        return wordIndex;
    }

    /** Font size of translations in percent (preference font_size). */
    public static int getFontScale() {
        return fontSize;
    }

    public static int getFontSizePercent() {
        return fontSize;
    }

    public static void setFontSize(int size) {
        fontSize = size;
    }

    /** Text size of the word lists in sp (preference text_size). */
    public static int getTextSize() {
        return textSize;
    }

    public static void setTextSize(int size) {
        textSize = size;
    }

    public static ClientState getLanguageState() {
        return instance;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int width) {
        screenWidth = width;
    }

    public static String getSearchText() {
        return searchText;
    }

    public static void setSearchText(String text) {
        searchText = text;
    }

    public static int getSelectedDictionary() {
        return selectedDictionary;
    }

    public static void setSelectedDictionary(int dictId) {
        selectedDictionary = dictId;
    }

    /** Code of the selected direction as restored (e.g. "fr-de"), or null. */
    public static String getActiveDirection() {
        return activeDirection;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Reads the settings (Start.getPreferences: the default SharedPreferences). */
    public static void init(Object settings) {
        // The argument must be a SharedPreferences; anything else throws ClassCastException.
        SharedPreferences prefs = (SharedPreferences) settings;
        fontSize = prefs.getInt("font_size", 124);
        textSize = prefs.getInt("text_size", 22);
        initialized = true;
    }

    public static boolean isRestored() {
        return restored;
    }

    /** Reads the saved state (Start.readClientState: preferences PREFS_STATE). */
    public static void restore(Object state) {
        SharedPreferences prefs = (SharedPreferences) state;
        // Null when no direction was saved; Bundle then opens the default direction.
        activeDirection = prefs.getString("ActiveDirection", null);
        restored = true;
    }

    /** A loaded article: plain text and HTML page. */
    public static class Article {
        private final CharSequence text;
        private final CharSequence html;

        public Article(CharSequence text, CharSequence html) {
            this.text = text;
            this.html = html;
        }

        public Object getText() {
            return text;
        }

        public Object getHtml() {
            return html;
        }
    }
}
