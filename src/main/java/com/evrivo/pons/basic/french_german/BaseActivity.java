package com.evrivo.pons.basic.french_german;

import android.os.Handler;
import android.os.Message;
import com.evrivo.ui.ThemeActivity;
import java.util.HashMap;
import java.util.Map;

/**
 * An activity whose word lists are filled later on its handler, by listFiller.
 */
public class BaseActivity extends ThemeActivity {
    public Map pendingLists = new HashMap();
    public Adp listFiller;
    /**
     * Created with the activity, so it posts to the looper of the thread that builds the activity.
     */
    final Handler handler = new BaseActivityHandler(this);

    /** Queues the filling of list with dictionary dictId's words from position on. */
    public void fillLater(int dictId, int position, ViewHolderList list) {
        Message msg = handler.obtainMessage(0);
        msg.getData().putInt("dictId", dictId);
        msg.getData().putInt("position", position);
        // The Message object itself is the key; the handler removes the list under the same
        // message, so each list is filled once.
        pendingLists.put(msg, list);
        handler.sendMessage(msg);
    }
}
