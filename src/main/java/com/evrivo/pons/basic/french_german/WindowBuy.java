/*
 * Builds the purchase address and opens addresses in an external viewer. When the full_version
 * flag is set, getBuyUrl maps pairs of serial prefixes for one brand name to fixed store
 * addresses. Otherwise it formats a query from the brand's numeric id, the serial prefix without
 * its leading "A1", and the client's language code. openBuyPage sanitizes an address and sends it
 * out with ACTION_VIEW. Results of the last formatted query are kept in static fields.
 */
package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

public class WindowBuy {
    /**
     * Raw map from the brand_dictionary_name string to an Integer id. A name with no entry gives
     * null, and String.valueOf turns that into the text "null" in the query.
     */
    public static final HashMap dictionaryIds = new HashMap();
    static {
        dictionaryIds.put("Van Dale", 4830);
        dictionaryIds.put("Duden", 4355);
        dictionaryIds.put("Harrap", 4360);
        dictionaryIds.put("Merriam-Webster", 4356);
        dictionaryIds.put("Oxford", 4357);
        dictionaryIds.put("PONS", 4358);
        dictionaryIds.put("VOX", 4359);
        dictionaryIds.put("EvriVo", 3733);
        dictionaryIds.put("AKADEMIAI KIADO", 4771);
        dictionaryIds.put("Langenscheidt", 4895);
        dictionaryIds.put("Berlitz", 4894);
        dictionaryIds.put("Slovari_XXI_veka", 5779);
        dictionaryIds.put("Mondadori", 5780);
        dictionaryIds.put("Enciclopedia_Catalana", 5781);
        dictionaryIds.put("Collins", 5959);
        dictionaryIds.put("AlMAWRID", 6905);
    }

    /**
     * Static fields, so each pass through getBuyUrl's second branch overwrites the values left by
     * the one before.
     */
    private static String dictionaryId;
    private static String languageCode;
    private static String url;

    /**
     * Copies the kept characters into a buffer sized for the whole string and parses only the
     * first cnt of them. For example, "a b" becomes "ab". Inside this method the local array named
     * url hides the static url field.
     */
    private static Uri sanitizeUri(Uri uri) {
        String s = uri.toString();
        char url[] = new char[s.length()];
        int cnt = 0;
        for (int i = 0; i < s.length(); i++) {
            // drop spaces and characters from U+00FF up
            if (s.charAt(i) >= 255 || s.charAt(i) == ' ') {
                continue;
            }
            url[cnt++] = s.charAt(i);
        };
        return Uri.parse(new String(url, 0, cnt));
    }

    public static String getBuyUrl(Context context) {
        boolean isDemo = Utils.isFlagSet(context, R.string.full_version);
        String dictionaryName = context.getString(R.string.brand_dictionary_name);
        // getSerialPrefix returns "A1" followed by the type, so substring(2) removes those two
        // characters. For example, "A102AD" becomes "02AD".
        String serialPrefix = WindowRegister.getSerialPrefix(context).substring(2);
        // This branch is taken when the full_version flag is set. Only here are the brand name and
        // serial prefix pairs compared, and both prefixes of a pair share one store address.
        if (isDemo) {
            if (dictionaryName.equals("Langenscheidt")) {
                if (serialPrefix.equals("02AD") || serialPrefix.equals("02AE")) {
                    return "http://am.store.example/123203";
                } else if (serialPrefix.equals("02AF") || serialPrefix.equals("02B0")) {
                    return "http://am.store.example/123204";
                } else if (serialPrefix.equals("02B1") || serialPrefix.equals("02B2")) {
                    return "http://am.store.example/123205";
                } else if (serialPrefix.equals("02B3") || serialPrefix.equals("02B4")) {
                    return "http://am.store.example/123206";
                }
            }
        } else {
            dictionaryId = String.valueOf(dictionaryIds.get(dictionaryName));
            languageCode = ClientState.getInstance().getLanguageCode();
            url = String.format("http://go.vendor.example/fcgid/go.fcg?shell=%s&base=%s&lang=%s",
                                dictionaryId, serialPrefix, languageCode);
        }
        // Only the second branch assigns url. Any path without a return of its own hands back
        // whatever the static field already holds.
        return url;
    }

    /**
     * AboutWebViewClient sends every link from the about page here. startActivity throws
     * ActivityNotFoundException if no app can view the sanitized URI.
     */
    public static void openBuyPage(Context context, String url) {
        final Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(sanitizeUri(uri));
        context.startActivity(intent);
    }

}
