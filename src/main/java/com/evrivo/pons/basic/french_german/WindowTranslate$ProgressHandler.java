package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

public class WindowTranslate$ProgressHandler extends Handler {
    ProgressDialog dialog;
    Activity activity;   

    public WindowTranslate$ProgressHandler(Activity activity)
    {
    	this.activity = activity; 
        this.dialog = new ProgressDialog(activity);
        this.dialog.setMessage(activity.getString(R.string.progress_message_loading));
        this.dialog.setIndeterminate(true);
        // The user cannot dismiss it. Only a message 14 closes it.
        this.dialog.setCancelable(false);
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                // Message 0 asks for the dialog (13) after one second instead of showing it at
                // once.
                sendMessageDelayed(this.obtainMessage(13), 1000L);
                break;

            case 13:
                // Skips showing when the dialog is already visible or the activity is finishing.
                if (this.dialog != null && (this.dialog.isShowing() || this.activity.isFinishing()))
                    break;
                this.dialog.show();
                break;

            case 14:
                if (this.dialog != null)
                	if (this.dialog.isShowing())
                		this.dialog.dismiss();
                break;

            default:
                super.handleMessage(msg);
        }
    }
}
