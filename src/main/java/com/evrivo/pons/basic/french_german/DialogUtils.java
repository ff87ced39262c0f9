package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The registration dialogs of an activity: the serial entry, and the error with its Buy button.
 */
public class DialogUtils {
    public Activity activity;

    public DialogUtils(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    // The serial entry; OK submits it, and the serial check's result (request 100) comes back to this activity.
    public void showRegistration() {
        // A new view on every show, so the serial fields are bound again and refilled from the
        // saved parts.
        final View view = activity.getLayoutInflater().inflate(R.layout.registration, null);
        WindowRegister.bindSerialFields(view, activity);
        WindowRegister.restoreSerialFields();
        // Cancel has no listener and only closes the dialog; Buy opens the purchase page.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.register_title)
                .setView(view)
                .setPositiveButton(R.string.register_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        WindowRegister.submitRegistration(DialogUtils.this);
                    }
                })
                .setNeutralButton(R.string.gword_Buy, new DialogUtilsBuyListener(this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    // The serial check's answer (request 100): a passed check clears the typed parts, a refused one shows the error.
    public void onSerialCheckResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK)
            WindowRegister.clearSerialParts();
        else
            showError();
    }

    public void showError() {
        // OK only closes the error; Buy opens the purchase page as in the entry dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.register_error_title)
                .setMessage(R.string.register_error)
                .setPositiveButton(R.string.register_ok, null)
                .setNeutralButton(R.string.gword_Buy, new DialogUtilsBuyListener(this))
                .show();
    }
}
