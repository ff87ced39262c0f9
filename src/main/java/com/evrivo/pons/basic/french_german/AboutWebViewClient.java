/*
 * Every address the about page's WebView would load goes to WindowBuy.openBuyPage, which opens it
 * in an external viewer. Returning true stops the WebView from loading it itself.
 */
package com.evrivo.pons.basic.french_german;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AboutWebViewClient extends WebViewClient {

	final AboutActivity activity;

	AboutWebViewClient(final AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(
			final WebView view, final String urlString) {
		WindowBuy.openBuyPage(this.activity, urlString);
		return true;
	}
}
