/*
 * Serves a random dictionary entry as a flash card to whoever queries this provider. On the first
 * query it loads the dictionaries through StartThread, with one SimpleSpannableBuilder as the
 * translator listener. It then picks the dictionary from the URI or the saved active direction,
 * draws a random word, translates its entry into a spannable and strips the leading headword. The
 * result is marshalled through a Parcel and hex-encoded into a one-row cursor. query is
 * synchronized because the lazily built dictionaries and builder are shared by all calls. The
 * other ContentProvider operations do nothing.
 */
package com.evrivo.pons.basic.french_german.widget;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.flash.CardFact;
import com.evrivo.pons.basic.french_german.Bundle;
import com.evrivo.pons.basic.french_german.ClientState;
import com.evrivo.pons.basic.french_german.Dictionary;
import com.evrivo.pons.basic.french_german.Direction;
import com.evrivo.pons.basic.french_german.RegistrationHandler;
import com.evrivo.pons.basic.french_german.Start;
import com.evrivo.pons.basic.french_german.StartThread;
import com.evrivo.pons.basic.french_german.TranslationUtils;
import com.evrivo.pons.basic.french_german.translation.builder.SimpleSpannableBuilder;

import java.net.URLDecoder;
import java.util.Random;

public class WidgetProvider extends ContentProvider {
    /**
     * Columns of a successful row: the headword, the hex-encoded parcelled definition spannable,
     * and the entry's dict URI.
     */
    private static final String[] COLUMNS = {"title", "definition", "dict_uri"};
    /**
     * Column set of the empty cursor returned when loading, card building or translation fails.
     */
    private static final String[] ERROR_COLUMNS = {"failure"};

    /**
     * Stays null until a load succeeds and doubles as the loaded flag, so a failed load is tried
     * again on the next query.
     */
    private Bundle dictionaries;
    /**
     * Collects translation output; its spannable is only valid when read straight after a
     * dict.translate call.
     */
    private SimpleSpannableBuilder spannableBuilder;
    private sldTranslatorListener[] translatorListeners;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // load the dictionaries on the first query
        if (dictionaries == null) {

            Context context = getContext();
            spannableBuilder = new SimpleSpannableBuilder(RegistrationHandler.getRegistrationState(context), context, 100);

            // Every listener slot holds the same builder, so all translation output ends up in
            // spannableBuilder.
            translatorListeners = new sldTranslatorListener[3];
            translatorListeners[0] = spannableBuilder;
            translatorListeners[1] = spannableBuilder;
            translatorListeners[2] = spannableBuilder;

            // restore the client state if it is not loaded yet
            if (!ClientState.isRestored()) {
                ClientState.restore(Start.readClientState(context));
            }
            StartThread startThread = new StartThread(context, translatorListeners);
            startThread.load();
            dictionaries = startThread.getBundle();

            // The failure cursor is returned and dictionaries stays null, so the next query
            // retries the load.
            if (dictionaries == null) {
                return new MatrixCursor(ERROR_COLUMNS);
            }
        }

        // Determine which dictionary to use
        int activeDictionary;
        // With no path segments, the "ActiveDirection" saved in PREFS_STATE picks the dictionary,
        // or the bundle default if none is saved. Otherwise the first segment must be a numeric
        // id, e.g. a path of /2 selects dictionary 2.
        if (uri.getPathSegments().isEmpty()) {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("PREFS_STATE", Context.MODE_PRIVATE);
            String directionShortName = sharedPreferences.getString("ActiveDirection", null);
            if (directionShortName != null) {
                activeDictionary = dictionaries.getDictionaryByDirection(new Direction(directionShortName)).getId();
            } else {
                activeDictionary = dictionaries.getDefaultDictionary().getId();
            }
        } else {
            activeDictionary = Integer.parseInt(uri.getPathSegments().get(0));
        }

        // Get random card
        CardFact cardFact = buildCard(activeDictionary);

        MatrixCursor cursor;
        if (cardFact == null) {
            cursor = new MatrixCursor(ERROR_COLUMNS);
        } else {
            CardFact.EntryItem title = cardFact.front;
            CardFact.EntryItem definition = cardFact.back;
            SpannableStringBuilder definitionText = null;
            Dictionary dict = null;
            boolean error = false;
            // A text back is used as it is. A URI back must use the dict scheme and is translated.
            // Any other URI gives the failure cursor.
            if (!definition.isText()) {
                Uri definitionUri = definition.getUri();
                if (definitionUri != null && "dict".equals(definitionUri.getScheme())) {
                    // The dictionary id comes from the last path segment and the entry index from
                    // the "id" query parameter.
                    int dictId = Integer.parseInt(definitionUri.getLastPathSegment());
                    String entryIdString = definitionUri.getQueryParameter("id");
                    int entryId = Integer.parseInt(entryIdString);

                    dict = dictionaries.getDictionaryById(dictId);
                    try {
                        // The "state" parameter is optional: if it is missing or not numeric, the
                        // exception is swallowed and the dictionary state is left unchanged.
                        int dictState = Integer.parseInt(definitionUri.getQueryParameter("state"));
                        dict.setState(dictState);
                    } catch (Exception ignored) {
                    }
                    try {
                        // An optional URL-encoded word in the fragment overrides the entry id when
                        // findWord finds it (anything but -1). Errors keep the id from the query
                        // parameter.
                        String fragment = definitionUri.getFragment();
                        if (fragment != null) {
                            fragment = URLDecoder.decode(fragment);
                            int firstEntryId = dict.findWord(fragment);
                            if (firstEntryId != -1) {
                                entryId = firstEntryId;
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    try {
                        // translate pushes its output to the listener, so getSpannable must follow
                        // it directly. Any exception turns the result into the failure cursor.
                        dict.translate(entryId);
                        definitionText = spannableBuilder.getSpannable();
                    } catch (Exception e) {
                        e.printStackTrace();
                        error = true;
                    }
                } else {
                    error = true;
                }
            } else {
                definitionText = new SpannableStringBuilder(definition.getText());
            }

            if (error) {
                cursor = new MatrixCursor(ERROR_COLUMNS);
            } else {
                cursor = new MatrixCursor(COLUMNS);
                String titleText = title.getText();

                // Remains -1 unless the definition, after leading delimiters, starts with the
                // title. In that case it is the index past the title, the rest of that word and
                // the delimiters after it.
                int headwordEnd = -1;
                if (definitionText != null && titleText != null) {
                    String definitionString = definitionText.toString();
                    int textLength = definitionString.length();

                    // Example, if spaces are delimiters: definition "  maison f" and title
                    // "maison" give i = 2, then 8 after the title; skipWord adds 1, so headwordEnd
                    // = 9 and only "f" remains.
                    int i = skipLeading(definitionString, 0);
                    if (i < textLength) {
                        boolean directMatch;
                        if (dict != null) {
                            // With a known dictionary, its own startsWithWord compares the
                            // null-terminated char arrays; for a text back a plain startsWith is
                            // used.
                            directMatch = dict.startsWithWord(
                                    toNullTerminatedChars(definitionString.substring(i)),
                                    toNullTerminatedChars(titleText));
                        } else {
                            directMatch = definitionString.substring(i).startsWith(titleText);
                        }
                        if (directMatch) {
                            i += titleText.length();
                            i += skipWord(definitionString, i);
                            headwordEnd = i;
                        }
                    }
                }

                if (headwordEnd != -1) {
                    definitionText = definitionText.delete(0, headwordEnd);
                }

                // writeToParcel keeps the spans; the marshalled bytes are hex-encoded so the span
                // data fits in a string column.
                Parcel parcel = Parcel.obtain();
                TextUtils.writeToParcel(definitionText, parcel, 0);
                byte[] definitionBytes = parcel.marshall();
                parcel.recycle();
                String escaped = new String(Hex.encode(definitionBytes));


                cursor.addRow(new Object[]{title.getText(), escaped, definition.getUri().toString()});
            }
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Seeds from the clock and draws a position in [0, wordCount); nextInt throws if the count is
     * not positive. The front is the word, the back a dict URI, and the statistic is always 0. It
     * returns null only if getWord throws.
     */
    private CardFact buildCard(int dictId) {
        Random random = new Random(System.currentTimeMillis());

        int totalCount = dictionaries.getDictionaryById(dictId).getWordCount();
        int position = Math.abs(random.nextInt(totalCount));
        int dictionaryStatistic = 0;

        CardFact cardFact = null;
        String shortName;
        try {
            shortName = dictionaries.getDictionaryById(dictId).getWord(position);
        } catch (Exception ignored) {
            return cardFact;
        }
        CardFact.EntryItem title = new CardFact.EntryItem(shortName);

        // query parses this URI back, taking the dictionary id from the last path segment and the
        // position from the "id" parameter.
        Uri uri = Start.buildUri("dict", dictionaries.getDictionaryById(dictId).getId(), position);
        CardFact.EntryItem definition = new CardFact.EntryItem(uri);

        cardFact = new CardFact(title, definition, dictionaryStatistic);
        return cardFact;
    }

    /**
     * Returns how many delimiters follow offset, counted from offset. An offset past the end scans
     * the whole string instead.
     */
    private static int skipLeading(String string, int offset) {
        if (offset <= string.length()) {
            string = string.substring(offset);
        }
        int i = 0;
        int length = string.length();
        while (i < length) {
            if (!TranslationUtils.isDelimiter(string.charAt(i))) {
                break;
            }
            ++i;
        }
        return i;
    }

    /**
     * Returns the length from offset across a run of non-delimiters plus the delimiters after it.
     * skipLeading's result is relative to i, so it is added. An offset past the end throws.
     */
    private static int skipWord(String string, int offset) {
        String tail = string.substring(offset);
        int i = 0;
        int length = tail.length();
        while (i < length) {
            if (TranslationUtils.isDelimiter(tail.charAt(i))) {
                break;
            }
            ++i;
        }
        i += skipLeading(tail, i);
        return i;
    }

    private static char[] toNullTerminatedChars(String string) {
        char[] charArray = new char[string.length() + 1];
        string.getChars(0, string.length(), charArray, 0);
        return charArray;
    }
}
