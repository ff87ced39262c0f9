package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

public class Utils {
    public static boolean shouldSearch(Activity p0, WordItem p1, Dictionary p2) {
        return false;
    }
    public static void startSearch(Activity p0, String p1, String p2) {
    }
    public static boolean shouldTranslate(Context p0, WordItem p1, Dictionary p2) {
        return false;
    }
    public static boolean isOnline(Context p0) {
        return false;
    }
    public static Typeface getTypeface(Context p0) {
        return null;
    }
    public static boolean isResourceSet(Context p0, int p1) {
        return false;
    }
    public static boolean isFlagSet(Context p0, int p1) {
        return false;
    }
    public static void showWordInfo(Context p0, WordItem p1) {
    }
    public static String normalize(String p0) {
        return null;
    }
    public static int resolveLanguage(Context p0, int p1) {
        return 0;
    }
    public static String formatTitle(Context p0, String p1) {
        return null;
    }
}
