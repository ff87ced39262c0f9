package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import java.util.List;

public class PhoneticRenderer {
    public static void init(Context p0) {
    }
    public static PhoneticRenderer getInstance() {
        return null;
    }
    public float getScale() {
        return 0f;
    }
    public List<Bitmap> render(SpannableStringBuilder p0, float p1, int p2) {
        return null;
    }
}
