/*
 * The field step, from 1 to 4, decides which views showStep makes visible, and streaming being set
 * means a download is running. Connecting runs on its own thread, which hands its sizes back on
 * the UI thread. A result is dropped unless that thread is still connectThread. The sizes come in
 * file order: entries 0 to 3 form the base, 4 the sounds and 5 the pictures. totalSize and the
 * chosen mode then give the bytes to load. Loading starts only from runStage(4), through
 * Mobile.confirm, and StreamingBase reports back through the handler.
 */
package com.evrivo.pons.basic.french_german;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrivo.ui.ThemeActivity;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Loads the dictionary base from the download server. Steps: 1 the start screen; 2 choosing the
 * mode (1 the whole base, 2 only the files not yet on storage); 3 connecting to the server for the
 * file sizes; 4 choosing the optional parts (1 sounds, 2 pictures) and loading. Dialogs: 0 delete
 * an earlier download and load again, 2 loading failed, 3 no external storage, 4 not enough space.
 * Ends with RESULT_OK when the base is loaded, RESULT_CANCELED when the user gives up.
 */
public class LoadBase extends ThemeActivity {
    /**
     * Set in onCreate to the most recently created screen.
     */
    public static LoadBase instance;

    /**
     * 1 start, 2 modes, 3 connecting, 4 parts and loading; showStep reads it.
     */
    public int step;
    /**
     * Stays 0 until a mode is picked; bytesToLoad treats every value but 2 as a whole-base load.
     */
    public int mode;
    /**
     * True only while connected sets the check boxes from the include flags.
     */
    public boolean initializing;
    public boolean includeFirstPart = true;
    public boolean includeSecondPart = true;
    /**
     * Base files plus the included parts, computed in connected once the sizes are known.
     */
    public long totalSize;
    /**
     * One-element holders for the sizes of file 4 (sounds) and file 5 (pictures).
     */
    public long[] firstPartSizes = new long[1];
    public long[] secondPartSizes = new long[1];
    public TextView messageText;
    public String defaultMessage;
    public String errorMessage;
    public View detailsLayout;
    public View startLayout;
    public View nextButton;

    private View modesLayout, partsLayout, progressLayout, buttonsLayout, stopButton;
    private CheckBox firstPart, secondPart;
    private TextView sizeText, modeSizeText, statusText;
    private ProgressBar progressBar;
    private Button leftButton, rightButton;
    private Handler handler;
    /**
     * Sum of files 0 to 3, the part that is always loaded.
     */
    private long baseSize;
    /**
     * The connecting thread whose result is still wanted; null once stopConnecting has run.
     */
    private Thread connectThread;
    /**
     * Non-null while a download runs; showStep and refreshProgress depend on it.
     */
    StreamingBase streaming;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.load_base);
        handler = new LoadBaseHandler();
        defaultMessage = getString(R.string.load_choose);
        startLayout = findViewById(R.id.load_start_layout);
        detailsLayout = findViewById(R.id.load_details_layout);
        messageText = (TextView) findViewById(R.id.load_message);
        nextButton = findViewById(R.id.load_next);
        modesLayout = findViewById(R.id.load_modes);
        partsLayout = findViewById(R.id.load_parts);
        progressLayout = findViewById(R.id.load_progress_layout);
        buttonsLayout = findViewById(R.id.load_buttons);
        stopButton = findViewById(R.id.load_stop);
        firstPart = (CheckBox) findViewById(R.id.load_part_one);
        secondPart = (CheckBox) findViewById(R.id.load_part_two);
        sizeText = (TextView) findViewById(R.id.load_size);
        modeSizeText = (TextView) findViewById(R.id.load_mode_size);
        statusText = (TextView) findViewById(R.id.load_status);
        progressBar = (ProgressBar) findViewById(R.id.load_progress);
        leftButton = (Button) findViewById(R.id.load_left);
        rightButton = (Button) findViewById(R.id.load_right);

        findViewById(R.id.load_start).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.load_back).setOnClickListener(new HideSearchClickListener(this));
        nextButton.setOnClickListener(new ViewRefreshClickListener(this));
        ((CompoundButton) findViewById(R.id.load_mode_one)).setOnCheckedChangeListener(new ModeOneCheckListener(this));
        ((CompoundButton) findViewById(R.id.load_mode_two)).setOnCheckedChangeListener(new ModeTwoCheckListener(this));
        firstPart.setOnCheckedChangeListener(new FlagCheckListener(this));
        secondPart.setOnCheckedChangeListener(new SecondFlagCheckListener(this));
        leftButton.setOnClickListener(new ButtonStateClickListener(this));
        rightButton.setOnClickListener(new ExternalStorageClickListener(this));

        // A question mark stands for the size until the server has answered.
        firstPart.setText(getString(R.string.load_part_sound, "?"));
        secondPart.setText(getString(R.string.load_part_images, "?"));
        step = 1;
        showFirstStep();
        // listFiles gives null when the directory is missing or unreadable. A saved state means
        // the activity was recreated, so dialog 0 is offered only on a fresh start.
        File[] stored = StartThread.getBaseDir(this).listFiles();
        if (savedInstanceState == null && stored != null && stored.length > 0)
            showDialog(0);
    }

    public void showFirstStep() {
        startLayout.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.GONE);
    }

    // Shows the views of the current step (and of a running download).
    private void showStep() {
        // Example: step 3 with no download shows the details and an indeterminate progress bar,
        // and the right button reads stop. Step 4 during a download shows the parts with their
        // boxes disabled and the stop button, and hides the buttons row.
        boolean loading = streaming != null;
        startLayout.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        detailsLayout.setVisibility(step == 1 ? View.GONE : View.VISIBLE);
        modesLayout.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        partsLayout.setVisibility(step == 4 ? View.VISIBLE : View.GONE);
        firstPart.setEnabled(!loading);
        secondPart.setEnabled(!loading);
        progressLayout.setVisibility(step == 3 || loading ? View.VISIBLE : View.GONE);
        stopButton.setVisibility(loading ? View.VISIBLE : View.GONE);
        progressBar.setIndeterminate(step == 3);
        buttonsLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
        leftButton.setText(step == 4 ? R.string.cancel : R.string.load_back);
        rightButton.setText(step == 2 ? R.string.cancel : step == 3 ? R.string.load_stop : R.string.load_start);
    }

    // The start button: on to choosing the mode.
    public static void showModes(LoadBase activity) {
        activity.step = 2;
        activity.messageText.setText(activity.defaultMessage);
        activity.showStep();
    }

    // Dialog 0, yes: removes the earlier download.
    public static void removeEarlierDownload(LoadBase activity) {
        new UpdateBase(activity).reset();
    }

    // The next button: asks the server for the file sizes (step 3), then shows the parts (step 4).
    public static void connect(final LoadBase activity) {
        // The URL is read on the UI thread before the thread starts.
        activity.step = 3;
        activity.messageText.setText(R.string.load_connecting);
        activity.statusText.setText("");
        activity.showStep();
        final String url = activity.downloadUrl();
        activity.connectThread = new Thread() {
            @Override
            public void run() {
                // The thread passes itself along so that connected can tell whether its result is
                // still wanted.
                final Thread self = this;
                final long[] sizes = fetchSizes(url);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        activity.connected(self, sizes);
                    }
                });
            }
        };
        activity.connectThread.start();
    }

    // HEAD of each base file: their sizes, or null when the server does not answer them all.
    static long[] fetchSizes(String url) {
        // One HEAD request per base file, each with 15 second connect and read time-outs. Any
        // answer other than 200, or any IOException, turns the whole result into null.
        long[] sizes = new long[StreamingBase.FILES.length];
        try {
            for (int i = 0; i < sizes.length; i++) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url + StreamingBase.FILES[i]).openConnection();
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return null;
                sizes[i] = connection.getContentLengthLong();
                connection.disconnect();
            }
            return sizes;
        } catch (IOException e) {
            return null;
        }
    }

    // Result of the connection: the parts with their sizes, or the time-out message.
    private void connected(Thread thread, long[] sizes) {
        // A result from a thread that was stopped or replaced is ignored.
        if (thread != connectThread)
            return;
        // stopConnecting only posts showStep, so that call runs after step has become 4 and shows
        // the parts step.
        stopConnecting(this);
        step = 4;
        // With no sizes the activity stays on step 4, and the part labels keep their question
        // marks.
        if (sizes == null) {
            messageText.setText(R.string.error_timeout);
            return;
        }
        baseSize = sizes[0] + sizes[1] + sizes[2] + sizes[3];
        firstPartSizes[0] = sizes[4];
        secondPartSizes[0] = sizes[5];
        // The boxes are set from the include flags inside this guard.
        initializing = true;
        firstPart.setText(getString(R.string.load_part_sound, Formatter.formatFileSize(this, sizes[4])));
        secondPart.setText(getString(R.string.load_part_images, Formatter.formatFileSize(this, sizes[5])));
        firstPart.setChecked(includeFirstPart);
        secondPart.setChecked(includeSecondPart);
        initializing = false;
        // Example: a base of 100 MB, sounds of 40 MB and pictures of 20 MB, with only sounds
        // included, give 140 MB.
        totalSize = baseSize + (includeFirstPart ? sizes[4] : 0) + (includeSecondPart ? sizes[5] : 0);
        updateSizeLabel();
        // Keeps the chosen mode but refreshes its to-load label with the new total.
        selectMode(mode);
        messageText.setText(R.string.load_ready);
    }

    // Stops waiting for the server and shows the step the caller moves to.
    public static void stopConnecting(final LoadBase activity) {
        // The thread is not interrupted; clearing the field only makes connected drop its result.
        activity.connectThread = null;
        activity.handler.post(new Runnable() {
            public void run() {
                activity.showStep();
            }
        });
    }

    // Enough free space on the external storage for what is to be loaded.
    public static boolean hasEnoughSpace(LoadBase activity) {
        // In mode 2 only the missing bytes need free room.
        return activity.getExternalFilesDir(null).getUsableSpace() >= activity.bytesToLoad();
    }

    public void selectMode(int mode) {
        this.mode = mode;
        modeSizeText.setText(getString(R.string.load_to_load, Formatter.formatFileSize(this, bytesToLoad())));
    }

    public void updateSizeLabel() {
        sizeText.setText(getString(R.string.load_total, Formatter.formatFileSize(this, totalSize)));
    }

    // Mode 2 leaves out the chosen files already complete on storage.
    private long bytesToLoad() {
        // Example: a total of 140 MB with 100 MB already on storage leaves 40 MB to load in mode
        // 2. Files are counted at their stored length, and a file that does not exist counts as 0.
        return mode == 2 ? totalSize - storedBytes() : totalSize;
    }

    private long storedBytes() {
        // Counts the same files that totalSize covers: 0 to 3 always, and 4 and 5 only when
        // included.
        long bytes = 0;
        for (int i = 0; i < StreamingBase.FILES.length; i++)
            if (i < 4 || (i == 4 && includeFirstPart) || (i == 5 && includeSecondPart))
                bytes += new File(StartThread.getBaseDir(this), StreamingBase.FILES[i]).length();
        return bytes;
    }

    private String downloadUrl() {
        // A download_url preference overrides the URL built into the resources.
        return Start.getPreferences(this).getString("download_url", getString(R.string.download_url));
    }

    /** Stage 3: the base is loaded, back to Start. Stage 4: loads the base (after the mobile warning). */
    public void runStage(int stage) {
        // Any other stage does nothing.
        switch (stage) {
        case 3:
            setResult(RESULT_OK);
            finish();
            break;
        case 4:
            // startLoading is reached only through the Runnable handed to Mobile.confirm.
            Mobile.confirm(this, new Runnable() {
                public void run() {
                    startLoading();
                }
            });
            break;
        }
    }

    private void startLoading() {
        // The skip list holds the indexes of the excluded part files, 4 and 5.
        ArrayList<Integer> skip = new ArrayList<Integer>();
        if (!includeFirstPart)
            skip.add(4);
        if (!includeSecondPart)
            skip.add(5);
        // streaming is set before showStep, so the view switches to its download state.
        streaming = new StreamingBase(this, statusText, progressBar, stopButton, handler);
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        showStep();
        // In mode 2 the bytes already stored are passed as the starting amount, otherwise 0,
        // against totalSize.
        streaming.start(downloadUrl(), skip, mode == 2 ? storedBytes() : 0, totalSize, mode);
    }

    // The user gives up loading the base.
    public void cancelLoading() {
        setResult(RESULT_CANCELED);
        finish();
    }

    // The download has ended without the base (cancelled or failed).
    public static void clearStreaming(LoadBase activity) {
        // Without streaming, showStep enables the part boxes and shows the buttons again.
        activity.streaming = null;
        activity.showStep();
    }

    public void refreshProgress() {
        // The updater runs at once on the calling thread with the download's total.
        if (streaming != null)
            new StreamingProgressUpdater(streaming, streaming.total).run();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Non-cancelable, so the back key cannot dismiss these dialogs; the user must press a
        // button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false);
        switch (id) {
        case 0:
            return builder.setMessage(R.string.load_reload_question)
                .setPositiveButton(android.R.string.yes, new ReloadDictionaryListener(this))
                .setNegativeButton(android.R.string.no, new DismissDialogListener(this)).create();
        case 2:
            // The message is built from errorMessage when the dialog is first created. Activity
            // keeps managed dialogs for reuse, so errorMessage must be set before the first
            // showDialog(2) unless the dialog is removed.
            return builder.setMessage(getString(R.string.load_error, errorMessage))
                .setPositiveButton(android.R.string.ok, new DismissTwoDialogsListener(this)).create();
        case 3:
            return builder.setMessage(R.string.load_no_storage)
                .setPositiveButton(android.R.string.ok, new DismissDialogThreeListener(this)).create();
        case 4:
            // The size shown is bytesToLoad at the time the dialog is created.
            return builder.setMessage(getString(R.string.load_no_space, Formatter.formatFileSize(this, bytesToLoad())))
                .setPositiveButton(android.R.string.ok, new ConfirmDialogFourListener(this)).create();
        }
        // Any other id is left to the Activity default.
        return super.onCreateDialog(id);
    }
}
