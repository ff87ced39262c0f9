package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Loads the base files into StartThread.getBaseDir on a thread of its own (StreamingDownloadTask)
 * and reports to the handler: 0 cancelled, 1 done, 2 error (text under "Error"), 3 progress.
 */
public class StreamingBase {
    /** The base files in download order: the two directions, their forms, then the optional parts. */
    static final String[] FILES = { "fr_de.dic", "de_fr.dic", "fr.morph", "de.morph", "sound.dat", "images.dat" };

    /**
     * Static: the last StreamingBase built sets it, and sendStatus posts there for every instance.
     */
    private static Handler handler;

    public Context context;
    public long downloadedBytes;
    public long currentBytes;
    /**
     * Volatile because the stop button sets it on the UI thread while the download thread reads
     * it.
     */
    public volatile boolean cancelled;
    public int currentFile;
    public int fileCount;
    public TextView statusText;
    public ProgressBar progressBar;
    float total;
    Thread thread;
    private final View stopButton;
    private long lastReport;

    StreamingBase(Context context, TextView statusText, ProgressBar progressBar, View stopButton, Handler handler) {
        this.context = context;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.stopButton = stopButton;
        StreamingBase.handler = handler;
        stopButton.setOnClickListener(new StreamingClickListener(this));
    }

    /** Starts loading the files from baseUrl, leaving out the skipped indexes. */
    void start(String baseUrl, ArrayList<Integer> skip, long resumeOffset, long total, int type) {
        String[] urls = new String[FILES.length];
        for (int i = 0; i < FILES.length; i++)
            urls[i] = baseUrl + FILES[i];
        this.total = total;
        // Counts only the files to load: six files with two skipped give 4.
        fileCount = FILES.length - skip.size();
        stopButton.setEnabled(true);
        thread = new Thread(new StreamingDownloadTask(this, resumeOffset, skip, urls, FILES, total, type));
        thread.start();
    }

    /**
     * Loads url into the base folder as tmpName and renames it to name when complete. Type 2
     * keeps a file already complete on storage.
     */
    public void downloadFile(String url, String tmpName, long fileSize, int type, String name) throws Exception {
        File dir = StartThread.getBaseDir(context);
        File target = new File(dir, name);
        // The file counter and a progress report advance before the type 2 check, so a kept file
        // still counts.
        currentFile++;
        currentBytes = 0;
        sendStatus(3, null);
        if (type == 2 && target.exists())
            return;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 seconds each for connecting and for waiting between reads.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // Only 200 counts as success. Any other code throws with the code, message and url.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException(connection.getResponseCode() + " " + connection.getResponseMessage() + ": " + url);
            dir.mkdirs();
            // tmpName is appended to the folder path as it stands, so it must begin with a
            // separator.
            File tmp = new File(dir.getPath() + tmpName);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                // Stops at the end of the stream, or as soon as cancelled is seen between reads.
                for (int n; !cancelled && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    currentBytes += n;
                    // Progress goes out at most about every 200 ms, not once per 8 KB buffer.
                    if (System.currentTimeMillis() - lastReport > 200) {
                        lastReport = System.currentTimeMillis();
                        sendStatus(3, null);
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            // A cancelled file is deleted and never renamed, so a partial file never takes the
            // final name.
            if (cancelled) {
                tmp.delete();
                return;
            }
            if (!tmp.renameTo(target))
                throw new IOException("Cannot store " + target);
            // downloadedBytes grows only by whole stored files. currentBytes holds only the file
            // in progress.
            downloadedBytes += currentBytes;
            currentBytes = 0;
        } finally {
            connection.disconnect();
        }
    }

    /** The stop button: cancels the download, which then reports status 0. */
    public void onButtonClick() {
        cancelled = true;
        stopButton.setEnabled(false);
    }

    // Reports status (0 cancelled, 1 done, 2 error, 3 progress) with its message to the handler.
    public static void sendStatus(int status, String message) {
        // The message's what is the status.
        Message msg = Message.obtain(handler, status);
        // Every status carries the "Error" key. For progress it is null.
        msg.getData().putString("Error", message);
        msg.sendToTarget();
    }

    // After the last failed try: removes the unfinished files.
    public static void removeUnfinishedFiles(StreamingBase streaming) {
        // listFiles gives null when the folder does not exist yet.
        File[] files = StartThread.getBaseDir(streaming.context).listFiles();
        if (files != null)
            for (File file : files)
                if (file.getName().endsWith(".tmp"))
                    file.delete();
    }
}
