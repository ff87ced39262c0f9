package com.evrivo.lvl;

import android.content.Context;

public class LVLChecker {
    public LVLChecker(Context p0) {
    }
    public boolean check() {
        return false;
    }
    public void destroy() {
    }
}
