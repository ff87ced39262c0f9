package com.evrivo.pons.basic.french_german;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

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
}
