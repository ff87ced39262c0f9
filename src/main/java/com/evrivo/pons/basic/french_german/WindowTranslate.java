/*
 * Shows translations in a WebView and keeps a browsable history of WordItems, with index 0 the
 * newest. showWord adds an item and shows it, and showNext and showPrevious move the index. All
 * three display through showCurrentWord, which clears the page and releases the launcher's builder
 * before asking the launcher for a translation or an info page. The finished HTML arrives through
 * loadHtml. ProgressHandler shows and hides a loading dialog in response to messages.
 */
package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evrivo.pons.basic.french_german.translation.builder.BaseBuilder;
import android.app.ProgressDialog;
import android.os.Message;

public class WindowTranslate implements ITranslationTarget {

	/**
	 * Stays between 0 and history.size() - 1, because showNext and showPrevious undo any step that
	 * goes out of range.
	 */
	int historyIndex = 0;
	History history = new History();

    private WebView webView;
    boolean historyEnabled;
    boolean inputLocked;
    Activity activity;
    private Handler progressHandler;
    ToggleListener callback;
    
    Launcher launcher;

    public WindowTranslate(Activity activity, WebView webView, boolean historyEnabled) {
        this.activity = activity;
        this.webView = webView;
        this.historyEnabled = historyEnabled;
        // Created here, so the handler is bound to the Looper of the thread that runs this
        // constructor.
        this.progressHandler = new WindowTranslate.ProgressHandler(this.activity);

        // Looked up once and used for every later builder and translation call.
        this.launcher = ((EvriVoApplication) this.activity.getApplication()).getLauncher(this.activity);
        
        // Enable JavaScript for translation window
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.setFocusable(true);
        this.webView.setFocusableInTouchMode(true);

        // Link loading, long presses and key presses are passed to helper classes that each hold
        // this window.
        this.webView.setWebViewClient(new TranslateWebViewClient(this));
        this.webView.setOnLongClickListener(new TranslateLongClickListener(this));

        this.webView.setOnKeyListener(new TranslateKeyListener(this));
    }

    // Runs the garbage collector when the current builder asks for it
    static void runGcIfNeeded(WindowTranslate translate) {
        final BaseBuilder builder = translate.launcher.getBuilder();
        if (builder != null && builder.shouldRunGc()) {
            Log.d("EvriVo", "run gc ++++ ");
            Runtime.getRuntime().gc();
        }
    }
    
    /**
     * The page is cleared and the builder released before the next request, so output from the
     * previous word is stopped first.
     */
    private void showCurrentWord() {
        clearPage();
        stopBuilder();
        final WordItem item = this.history.get(this.historyIndex);
        // Updates the history's current entry so that getCurrentWord returns the word now shown.
        this.history.setCurrent(this.historyIndex);
        if (item.isInfoAvailable()) {
            // Items carrying info open through showInfo with their item and dictionary ids; all
            // others are translated.
            this.launcher.showInfo(item.getItemId(), item.getDictId());
        } else {
            this.launcher.showTranslation(item);
        }
    }

	/**
	 * Stops any load in progress, then replaces the page with an empty document.
	 */
	public final void clearPage() {
		this.webView.stopLoading();
        this.webView.loadData("", "text/html", "UTF-8");
    }
    
	/**
	 * Both items start enabled and are disabled by position. For a single entry both are off. At
	 * index 0 with more entries, only next is off.
	 */
	public final void updateNavigation(final MenuItem prev, final MenuItem next) {
		prev.setEnabled(true);
		next.setEnabled(true);    
		final int length = this.history.size();
	    if (this.historyIndex <= 0) {
	    	if (length == 1) {
	    		prev.setEnabled(false);
	    		next.setEnabled(false);
	    	} else {
	    		// Only show "previous" menu item
	    		next.setEnabled(false);
	    	}
	    } else if (this.historyIndex == length-1) {
	    	// At the oldest entry, only the item passed as prev is disabled.
	    	prev.setEnabled(false);
	    } else {
	    	// at the middle, both arrows enabled
			prev.setEnabled(true);
			next.setEnabled(true);    	
	    }   
	}

	/**
	 * Puts the item in front of the history (index 0, the newest) and shows it.
	 */
	public final void showWord(final WordItem item) {
		this.history.add(item);
		this.historyIndex = 0;
		showCurrentWord();
	}

	public final void setCallback(final ToggleListener callback) {
		this.callback = callback;		
	}
    
    /**
     * Uses a fixed base URL so that relative references in the built HTML resolve against it.
     */
    public final void loadHtml(final String html) {
        webView.loadDataWithBaseURL("fake:/translation", html, "text/html", "UTF-8", null);
    }

    /**
     * The builder can be null, for example before any translation has run.
     */
    public final void stopBuilder() {
    	if (this.launcher.getBuilder() != null) {
            this.launcher.getBuilder().release();
    	}
    }

	/**
	 * With 3 entries at index 2, the step to 3 is not below the size and is undone, so nothing is
	 * shown.
	 */
	public final void showNext() {
		historyIndex += 1;
		if (historyIndex < history.size()) {
    		showCurrentWord();
    	} else {
    		historyIndex -=1;
    	}
	}

	/**
	 * At index 0, the step to -1 is undone and the page stays as it is.
	 */
	public final void showPrevious() {
		historyIndex -= 1;
		if (historyIndex >= 0) {
    		showCurrentWord();
    	} else {
    		historyIndex += 1;
    	}
	}

    public final Handler getProgressHandler() {
        return this.progressHandler;
    }

	public final WordItem getCurrentWord() {
		return history.getCurrent();
	}	

    /**
     * Message 0 asks for the loading dialog to appear one second later as message 13. Message 14
     * dismisses it.
     */
    public static class ProgressHandler extends Handler {
        ProgressDialog dialog;
        Activity activity;   

        public ProgressHandler(Activity activity)
        {
        	this.activity = activity; 
            this.dialog = new ProgressDialog(activity);
            this.dialog.setMessage(activity.getString(R.string.progress_message_loading));
            this.dialog.setIndeterminate(true);
            // Not cancelable, so only message 14 closes the dialog.
            this.dialog.setCancelable(false);
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    sendMessageDelayed(this.obtainMessage(13), 1000L);
                    break;

                case 13:
                    // Not shown again if it is already visible, or if the activity is finishing
                    // and its window is going away.
                    if (this.dialog != null && (this.dialog.isShowing() || this.activity.isFinishing()))
                        break;
                    this.dialog.show();
                    break;

                case 14:
                    // Dismisses only a dialog that is showing.
                    if (this.dialog != null)
                    	if (this.dialog.isShowing())
                    		this.dialog.dismiss();
                    break;

                default:
                    super.handleMessage(msg);
            }
        }
    }
}
