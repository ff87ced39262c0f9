package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class LoadBase extends Activity {
    public static LoadBase instance;
    public static void access$1600(LoadBase p0) {
    }
    public static void access$1900(LoadBase p0) {
    }
    public static boolean access$2300(LoadBase p0) {
        return false;
    }
    public static void access$2600(LoadBase p0) {
    }
    public static void access$2700(LoadBase p0) {
    }
    public static void access$2800(LoadBase p0) {
    }
    public int step;
    public int mode;
    public boolean initializing;
    public boolean includeFirstPart;
    public boolean includeSecondPart;
    public long totalSize;
    public long[] firstPartSizes;
    public long[] secondPartSizes;
    public TextView messageText;
    public String defaultMessage;
    public String errorMessage;
    public View detailsLayout;
    public View startLayout;
    public View nextButton;
    public void showFirstStep() {
    }
    public void cancelLoading() {
    }
    public void runStage(int p0) {
    }
    public void selectMode(int p0) {
    }
    public void updateSizeLabel() {
    }
    public void refreshProgress() {
    }
}
