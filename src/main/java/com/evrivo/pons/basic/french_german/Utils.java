package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrivo.engine.sldDictionary;

public class Utils {
    // An exact match opens its translation on the start screen instead of a search.
    public static boolean shouldSearch(Activity activity, WordItem item, Dictionary dictionary) {
        if (shouldTranslate(activity, item, dictionary)) {
            ((Start) activity).openTranslation(item);
            return false;
        }
        return true;
    }
    // Looks the text up among the nearest words of the dictionary with that code.
    public static void startSearch(Activity activity, String text, String code) {
        Intent intent = new Intent(activity, FuzzySearch.class);
        intent.putExtra(FuzzySearch.EXTRA_QUERY, text);
        intent.putExtra(FuzzySearch.EXTRA_DICTIONARY, code);
        activity.startActivity(intent);
    }
    // True when the word was found as an entry or as a form of one (not only the nearest entry).
    public static boolean shouldTranslate(Context context, WordItem item, Dictionary dictionary) {
        return item.getArticleIndex() != -1 || item.getMorpho() != null;
    }
    // A network connection is up.
    public static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }
    // A string resource used as a flag: set when it reads "true".
    public static boolean isResourceSet(Context context, int resId) {
        return "true".equals(context.getString(resId));
    }
    public static boolean isFlagSet(Context context, int resId) {
        return isResourceSet(context, resId);
    }
    public static void showWordInfo(Context context, WordItem item) {
        Toast.makeText(context, item.getWord(), Toast.LENGTH_LONG).show();
    }
    // The dictionaries' lookup form of a word: trimmed, lower case, without accents.
    public static String normalize(String word) {
        return sldDictionary.normalize(word);
    }
    // The language whose info texts are shown for the given one: the base has one text for all.
    public static int resolveLanguage(Context context, int language) {
        return language;
    }
    // A dictionary title as page text: HTML-escaped.
    public static String formatTitle(Context context, String title) {
        return TextUtils.htmlEncode(title);
    }
}
