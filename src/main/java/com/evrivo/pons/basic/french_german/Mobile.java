package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;

/**
 * Warns before a download over a mobile connection. The warning has a "don't ask again" box,
 * stored as load.accepted; closing the warning either way goes on with the download.
 */
public class Mobile {
    /**
     * Only one pending action. A second confirm before the first warning closes replaces it, so
     * only the later action runs.
     */
    private static Runnable pending;

    /** Runs next at once, or after the warning when on a mobile connection not yet accepted. */
    static void confirm(Activity activity, Runnable next) {
        SharedPreferences prefs = Start.getPreferences(activity);
        // Without a mobile connection, or once accepted, next runs synchronously on the caller's
        // thread and no dialog is shown.
        if (!isMobile(activity) || prefs.getBoolean("load.accepted", false)) {
            next.run();
            return;
        }
        pending = next;
        CheckBox cb = new CheckBox(activity);
        cb.setText(R.string.load_mobile_accept);
        new AlertDialog.Builder(activity)
            .setMessage(R.string.load_mobile_warning)
            .setView(cb)
            .setPositiveButton(android.R.string.ok, new SaveAcceptedDialogListener(cb, prefs, activity))
            .setOnCancelListener(new CancelDialogListener(activity))
            .show();
    }

    static boolean isMobile(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network counts as not mobile, so the download goes on without a warning.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    // Closes the warning and goes on.
    public static void dismissAndGoOn(DialogInterface dialog) {
        dialog.dismiss();
        // Cleared before running, so a second dismiss runs nothing.
        Runnable next = pending;
        pending = null;
        if (next != null)
            next.run();
    }
}
