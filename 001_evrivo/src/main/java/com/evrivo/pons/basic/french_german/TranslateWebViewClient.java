package com.evrivo.pons.basic.french_german;

import android.webkit.WebViewClient;

public class TranslateWebViewClient extends WebViewClient {
    public TranslateWebViewClient(WindowTranslate p0) {
    }
}
