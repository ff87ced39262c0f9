/*
 * Stand-in for the store's licence verification library: with no store to ask, every check
 * answers unlicensed.
 */
package com.evrivo.lvl;

import android.content.Context;

public class LVLChecker {
    public LVLChecker(Context context) {
    }

    /** True when the store confirms a licence: never here. */
    public boolean check() {
        return false;
    }

    /** Releases the checker; it is not used afterwards. */
    public void destroy() {
    }
}
