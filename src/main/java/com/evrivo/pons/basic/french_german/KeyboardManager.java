package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * Constructed where text is typed: until the user has accepted the message about the EvriVo
 * keyboard app, it shows that message (IncomingMessageDialog).
 */
public class KeyboardManager {
    public KeyboardManager(Context context) {
        // Checked on every construction, so the message returns until KEY_ACCEPTED is stored as
        // true. The intent has no new task flag, so context should be an activity.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IncomingMessageDialog.KEY_ACCEPTED, false))
            context.startActivity(new Intent(context, IncomingMessageDialog.class));
    }
}
