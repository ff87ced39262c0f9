/*
 * Stand-in for the maker's activation server client (licence guard): the app asks it to activate
 * a stored serial again. This stand-in always refuses; it answers the handler it is given.
 */
package com.evrivo.guard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class Helper {
    /** Answer code: the activation server refused the serial. */
    public static final int ACTIVATION_REFUSED = 0;

    /** Sends the refusal for serial sn to handler, with the reason under "error". */
    public static void activate(Context context, String sn, Handler handler) {
        Message message = Message.obtain(handler, ACTIVATION_REFUSED);
        message.getData().putString("sn", sn);
        message.getData().putString("error", "Activation refused for " + sn);
        message.sendToTarget();
    }
}
