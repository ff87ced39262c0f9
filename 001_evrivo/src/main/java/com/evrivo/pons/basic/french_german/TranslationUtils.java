package com.evrivo.pons.basic.french_german;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class TranslationUtils {
    public static String toBase64(Bitmap p0) {
        return null;
    }
    public static Bitmap getSoundIcon(Resources p0) {
        return null;
    }
    public static boolean isCombiningChar(char p0) {
        return false;
    }
    public static boolean isDelimiter(char p0) {
        return false;
    }
    public static boolean isPhoneticBreakChar(char p0) {
        return false;
    }
    public static boolean isTextBreakChar(char p0) {
        return false;
    }
}
