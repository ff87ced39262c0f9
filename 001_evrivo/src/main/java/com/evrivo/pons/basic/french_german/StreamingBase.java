package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StreamingBase {
    public static void access$300(int p0, String p1) {
    }
    public static void access$600(StreamingBase p0) {
    }
    public Context context;
    public long downloadedBytes;
    public long currentBytes;
    public boolean cancelled;
    public int currentFile;
    public int fileCount;
    public TextView statusText;
    public ProgressBar progressBar;
    public void downloadFile(String p0, String p1, long p2, int p3, String p4) throws Exception {
    }
    public void onButtonClick() {
    }
}
