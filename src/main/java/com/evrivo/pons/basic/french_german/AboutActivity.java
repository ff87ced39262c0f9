package com.evrivo.pons.basic.french_german;

import android.os.Bundle;
import android.webkit.WebView;
import com.evrivo.ui.ThemeActivity;

/**
 * The About page: the app's name, a short text and a buy link; every link opens the buy page.
 */
public class AboutActivity extends ThemeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is built here in code; AboutWebViewClient handles every link tapped in it.
        final WebView webView = new WebView(this);
        webView.setWebViewClient(new AboutWebViewClient(this));
        final String html = "<html><body><h3>" + getString(R.string.app_name) + "</h3>"
                + "<p>" + getString(R.string.about_text) + "</p>"
                + "<p><a href=\"" + WindowBuy.getBuyUrl(this) + "\">" + getString(R.string.gword_Buy) + "</a></p>"
                + "</body></html>";
        // With a null base URL the page has no origin, so its one link must be the absolute buy
        // URL.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        setContentView(webView);
    }
}
