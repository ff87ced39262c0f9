package com.evrivo.pons.basic.french_german.widget;

import android.appwidget.AppWidgetProvider;

import android.content.Context;

public abstract class WidgetWord extends AppWidgetProvider {
    public WidgetWord(String p0) {
    }
    protected abstract int getLayoutMessage(Context p0);
    protected abstract int getLayout(Context p0, boolean p1);
    protected abstract int getLayoutRTL(Context p0, boolean p1, boolean p2, boolean p3);
}
