package com.evrivo.pons.basic.french_german;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrivo.pons.basic.french_german.translation.builder.HtmlBuilder;

/**
 * Follows the links of the article page. Words (dict:), links and info links go to the
 * launcher's handler; table: shows the table page, sound: plays the sound; image:, http: and
 * mailto: open outside the app.
 */
public class TranslateWebViewClient extends WebViewClient {
    /** Block language of the target language: its words are looked up in the reverse direction. */
    private static final int LANGUAGE_TARGET = 1;

    final WindowTranslate window;

    public TranslateWebViewClient(WindowTranslate window) {
        this.window = window;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        final Uri uri = Uri.parse(url);
        final String scheme = uri.getScheme();
        final Launcher launcher = window.launcher;
        if ("dict".equals(scheme) || "link".equals(scheme) || "info".equals(scheme)) {
            int dictId = Integer.parseInt(uri.getPathSegments().get(0));
            final android.os.Bundle data = new android.os.Bundle();
            final Message msg;
            if (uri.getQueryParameter("id") != null) {
                // dict:/<dictId>?id=<position>: the entry at that position
                msg = launcher.getHandler().obtainMessage(4);
                data.putInt("position", Integer.parseInt(uri.getQueryParameter("id")));
            } else {
                // g(w,l) words (dict:/<dictId>?lang=<l>#<word>), link: and info: (?label=..#<link>)
                final String lang = uri.getQueryParameter("lang");
                if (lang != null && Integer.parseInt(lang) == LANGUAGE_TARGET)
                    dictId = launcher.dictionaries.getDictionaryById(dictId).getTargetDictionaryId();
                msg = launcher.getHandler().obtainMessage(2);
                data.putString("word", uri.getFragment());
                data.putString("link", uri.getQueryParameter("label"));
            }
            data.putInt("dictId", dictId);
            msg.setData(data);
            msg.sendToTarget();
        } else if ("table".equals(scheme)) {
            window.loadHtml(((HtmlBuilder) launcher.getBuilder()).renderTable(uri.getPathSegments().get(0)));
        } else if ("sound".equals(scheme)) {
            final Dictionary dictionary = launcher.dictionaries.getDictionaryById(Integer.parseInt(uri.getPathSegments().get(0)));
            launcher.player.play(dictionary, Integer.parseInt(uri.getQueryParameter("id")));
        } else if ("http".equals(scheme) && "Registration".equalsIgnoreCase(uri.getHost())) {
            // the Registration link of the message page (WrongBuilder)
            new DialogUtils(window.activity).showRegistration();
        } else if ("image".equals(scheme) || "http".equals(scheme) || "mailto".equals(scheme)) {
            final Uri target = "image".equals(scheme) ? uri.buildUpon().scheme("http").build() : uri;
            window.activity.startActivity(new Intent(Intent.ACTION_VIEW, target));
        } else {
            return false;
        }
        return true;
    }
}
