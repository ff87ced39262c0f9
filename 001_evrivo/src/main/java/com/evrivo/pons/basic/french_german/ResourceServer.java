package com.evrivo.pons.basic.french_german;

import android.text.SpannableStringBuilder;

public class ResourceServer {
    public static ResourceServer getInstance(int p0) {
        return null;
    }
    public Object getUrl(String p0, SpannableStringBuilder p1) {
        return null;
    }
}
