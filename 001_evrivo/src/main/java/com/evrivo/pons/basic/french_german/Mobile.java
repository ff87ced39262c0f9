package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

public class Mobile {
    public static void access$200(DialogInterface p0) {
    }
}
