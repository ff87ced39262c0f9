/*
 * Home-screen widget that fills its views from one query to a content provider. The provider
 * supplies a title, a definition sent as hex of a parcelled styled text, and a URI to open.
 * onUpdate first pushes the layout for updating=true and then replaces it with the built views.
 * When the provider returns no cursor, no row or a failure column, the message layout is shown
 * instead. Subclasses pick the layouts, including right-to-left variants chosen from the first
 * strong character of the title and of the definition.
 */
package com.evrivo.pons.basic.french_german.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.evrivo.pons.basic.french_german.R;

/**
 * App widget that shows a random word with its definition, read from the app's WidgetProvider.
 */
public abstract class WidgetWord extends AppWidgetProvider {
    private static final Uri CONTENT_URI = Uri.parse("content://com.evrivo.pons.basic.french_german.widget");
    private static final String APP_PACKAGE = "com.evrivo.pons.basic.french_german";

    public WidgetWord(String name) {
    }

    protected abstract int getLayoutMessage(Context context);

    protected abstract int getLayout(Context context, boolean updating);

    protected abstract int getLayoutRTL(Context context, boolean updating, boolean wordToRl, boolean definitionToRl);

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The updating layout is sent before the provider query below, which runs on this thread.
        // The second updateAppWidget call replaces it.
        appWidgetManager.updateAppWidget(appWidgetIds, new RemoteViews(context.getPackageName(), getLayout(context, true)));
        appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context));
    }

    /**
     * Queries the provider for a word; the message layout when it answers with the failure column
     * or not at all.
     */
    private RemoteViews buildViews(Context context) {
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, null, null, null, null);
        String title = null;
        CharSequence definition = null;
        String dictUri = null;
        if (cursor != null) {
            // A cursor with a "failure" column, or with no rows, leaves title null, and a null
            // title selects the message layout below.
            if (cursor.getColumnIndex("failure") == -1 && cursor.moveToFirst()) {
                title = cursor.getString(cursor.getColumnIndex("title"));
                // decode reads the definition as pairs of hex digits, one byte per pair.
                definition = decode(cursor.getString(cursor.getColumnIndex("definition")));
                dictUri = cursor.getString(cursor.getColumnIndex("dict_uri"));
            }
            // The cursor is closed on both paths, whether or not a row was read.
            cursor.close();
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This is an explicit component, so the click opens the Start activity of the app package
        // whatever else handles ACTION_VIEW.
        intent.setClassName(APP_PACKAGE, APP_PACKAGE + ".Start");
        RemoteViews views;
        if (title == null) {
            views = new RemoteViews(context.getPackageName(), getLayoutMessage(context));
        } else {
            boolean wordToRl = isRightToLeft(title);
            boolean definitionToRl = isRightToLeft(definition);
            // The RTL layout is used if either text starts right-to-left. For example, a Hebrew
            // title with a French definition passes wordToRl=true and definitionToRl=false.
            int layout = (wordToRl || definitionToRl)
                    ? getLayoutRTL(context, false, wordToRl, definitionToRl)
                    : getLayout(context, false);
            views = new RemoteViews(context.getPackageName(), layout);
            views.setTextViewText(R.id.widget_title, title);
            views.setTextViewText(R.id.widget_definition, definition);
            // Only a found word sets the data URI; the message layout opens Start without one.
            intent.setData(Uri.parse(dictUri));
        }
        // FLAG_UPDATE_CURRENT lets a matching earlier PendingIntent take this intent's extras.
        // FLAG_IMMUTABLE stops whoever fires it from filling in fields.
        views.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return views;
    }

    /**
     * Turns the provider's hex text back into the styled text that the Parcel carried.
     */
    private static CharSequence decode(String hex) {
        // There are two hex digits per byte, and an odd trailing digit is dropped: "a3f" gives the
        // single byte 0xa3.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Rewinding to 0 makes the read below start at the first unmarshalled byte.
        parcel.setDataPosition(0);
        // CHAR_SEQUENCE_CREATOR reads the layout written by TextUtils.writeToParcel, spans
        // included. The parcel goes back to the pool once the text is built.
        CharSequence text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return text;
    }

    /**
     * The first character with a strong direction decides.
     */
    private static boolean isRightToLeft(CharSequence text) {
        // Weak and neutral characters such as digits, spaces and punctuation are skipped until a
        // strong one decides. So "12 שלום" is right-to-left, while empty or all-neutral text
        // counts as left-to-right.
        for (int i = 0; i < text.length(); i++) {
            byte direction = Character.getDirectionality(text.charAt(i));
            if (direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                return true;
            }
            if (direction == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                return false;
            }
        }
        return false;
    }
}
