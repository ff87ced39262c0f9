package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws phonetic (and other styled) text into bitmaps, one per line, for the article page.
 */
public class PhoneticRenderer {
    private static PhoneticRenderer instance;
    private final float scale;

    private PhoneticRenderer(float scale) {
        this.scale = scale;
    }

    /** Sets up the renderer for the display density of the context. */
    public static void init(Context context) {
        instance = new PhoneticRenderer(context.getResources().getDisplayMetrics().density);
    }
    public static PhoneticRenderer getInstance() {
        return instance;
    }
    /** Display pixels per density unit. */
    public float getScale() {
        return scale;
    }
    /** Lays the text out in size-pixel type within width pixels and draws each line. */
    public List<Bitmap> render(SpannableStringBuilder text, float size, int width) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(text, paint, Math.max(1, width), Layout.Alignment.ALIGN_NORMAL,
                1f, 0f, false);
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int top = layout.getLineTop(i);
            int w = Math.max(1, (int) Math.ceil(layout.getLineRight(i) - layout.getLineLeft(i)));
            int h = Math.max(1, layout.getLineBottom(i) - top);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(-layout.getLineLeft(i), -top);
            canvas.clipRect(layout.getLineLeft(i), top, layout.getLineLeft(i) + w, top + h);
            layout.draw(canvas);
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }
}
