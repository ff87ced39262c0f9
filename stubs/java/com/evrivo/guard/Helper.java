package com.evrivo.guard;

import android.content.Context;
import android.os.Handler;

public class Helper {
    public static void activate(Context p0, String p1, Handler p2) {
    }
}
