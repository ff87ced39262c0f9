/*
 * Font settings screen with two seek bars whose progress is an offset from a base. The font bar
 * sets a percent size for an HTML preview in a WebView (50 to 270). The text bar sets the sample
 * TextView size (12 to 30). Moving a bar updates its preview at once. The values are written to
 * the default shared preferences and to ClientState only in onPause.
 */
package com.evrivo.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrivo.pons.basic.french_german.ClientState;
import com.evrivo.pons.basic.french_german.R;
import com.evrivo.ui.ThemeActivity;

public class PreferenceFontActivity extends ThemeActivity implements SeekBar.OnSeekBarChangeListener {

    private WebView previewView;
    private TextView sampleText;

    private SharedPreferences prefs;

    private SeekBar fontSizeBar;
    private SeekBar textSizeBar;

    private int fontSize;
    private int textSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.font_title);
        setContentView(R.layout.preference_font);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Defaults of 124 and 22 give progress values of 74 and 10. Stored values outside a bar's
        // range are clamped by setProgress.
        fontSize = prefs.getInt("font_size", 124);
        textSize = prefs.getInt("text_size", 22);
        fontSizeBar = (SeekBar) findViewById(R.id.fontSizeSeekBar);
        fontSizeBar.setMax(220);
        fontSizeBar.setProgress(fontSize - 50);
        fontSizeBar.setVisibility(View.VISIBLE);
        textSizeBar = (SeekBar) findViewById(R.id.textSizeSeekBar);
        textSizeBar.setMax(18);
        textSizeBar.setProgress(textSize - 12);
        textSizeBar.setVisibility(View.VISIBLE);

        previewView = (WebView) findViewById(R.id.preview);
        sampleText = (TextView) findViewById(R.id.settings_samle_text);
        // Listeners are attached after setProgress, so the initial positions fire no callbacks;
        // both previews are drawn explicitly below.
        fontSizeBar.setOnSeekBarChangeListener(this);
        textSizeBar.setOnSeekBarChangeListener(this);

        updatePreview(fontSize);
        setSampleTextSize(textSize);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sizes are read back from the bars plus their bases and committed synchronously, then
        // copied into ClientState for the running app.
        SharedPreferences.Editor editor = prefs.edit();
        int newFontSize = fontSizeBar.getProgress() + 50;
        editor.putInt("font_size", newFontSize);
        editor.commit();
        ClientState.setFontSize(newFontSize);
        editor = prefs.edit();
        int newTextSize = textSizeBar.getProgress() + 12;
        editor.putInt("text_size", newTextSize);
        editor.commit();
        ClientState.setTextSize(newTextSize);
    }

    /**
     * Builds a page whose H1, P and custom PS elements all use fontSize as a percentage, with
     * colours from string resources.
     */
    private void updatePreview(int fontSize) {
        final WebView previewView = this.previewView;
        StringBuilder html = new StringBuilder();

        final Resources res = getResources();

        // Turning off -webkit-text-size-adjust stops the WebView from rescaling text, so the
        // preview reflects only the chosen percentage.
        html.append("<html><head><style>html{-webkit-text-size-adjust: none;}");
        html.append("H1 {\n" +
                " font-size: " + fontSize + "%;" +
                "color: " + res.getString(R.string.color_h1) + ";\n" +
                "}");
        html.append("P {\n" +
                " font-size: " + fontSize + "%;" +
                "color: " + res.getString(R.string.color_p) + ";\n" +
                "}");
        html.append("PS {\n" +
                " font-size: " + fontSize + "%;" +
                "color: " + res.getString(R.string.color_ps) + ";" +
                "font-style:italic;" +
                "\n}");
        html.append("</style></head>");

        html.append("<body>");
        html.append("<h1>").append(res.getString(R.string.preview_h1)).append("</h1>");
        html.append("<p>").append(res.getString(R.string.preview_p)).append("</p>");
        html.append("<PS>").append(res.getString(R.string.preview_ps)).append("</PS>");
        html.append("</body></html>");

        previewView.loadDataWithBaseURL("fake:/translation", html.toString(), "text/html", "UTF-8", null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.fontSizeSeekBar:
                updatePreview(progress + 50);
                break;
            case R.id.textSizeSeekBar:
                setSampleTextSize(progress + 12);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void setSampleTextSize(int size) {
        // The int passes to setTextSize(float), which treats it as scaled sp units.
        sampleText.setTextSize(size);
    }
}
