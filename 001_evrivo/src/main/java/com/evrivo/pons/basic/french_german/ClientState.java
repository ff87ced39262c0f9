package com.evrivo.pons.basic.french_german;

public class ClientState {
    public static ClientState.Article article;
    public static ClientState getInstance() {
        return null;
    }
    public String getLanguageCode() {
        return null;
    }
    public static WordItem getCurrentWord() {
        return null;
    }
    public static WordItem getWordItem() {
        return null;
    }
    public static void setCurrentItem(WordItem p0) {
    }
    public static int getFontScale() {
        return 0;
    }
    public static int getFontSizePercent() {
        return 0;
    }
    public static void setFontSize(int p0) {
    }
    public static void setTextSize(int p0) {
    }
    public static ClientState getLanguageState() {
        return null;
    }
    public static int getScreenWidth() {
        return 0;
    }
    public static void setScreenWidth(int p0) {
    }
    public static String getSearchText() {
        return null;
    }
    public static void setSearchText(String p0) {
    }
    public static int getSelectedDictionary() {
        return 0;
    }
    public static int getWordIndex() {
        return 0;
    }
    public static boolean isInitialized() {
        return false;
    }
    public static void init(Object p0) {
    }
    public static boolean isRestored() {
        return false;
    }
    public static void restore(Object p0) {
    }
    public int getLanguage() {
        return 0;
    }

    public static class Article {
        public Object getText() {
            return null;
        }
        public Object getHtml() {
            return null;
        }

    }
}
