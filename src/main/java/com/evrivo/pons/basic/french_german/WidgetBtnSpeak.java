package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The speak button for the typed word. It asks the speech app (another program) for the languages
 * it speaks and is enabled while these hold the source language of the current direction; a click
 * sends the word to the speech app.
 */
public class WidgetBtnSpeak {
    static final String ACTION_GET_LANGUAGES = "com.evrivo.speech.action.GET_LANGUAGES";
    static final String ACTION_SPEAK = "com.evrivo.speech.action.SPEAK";
    /** Result extra of GET_LANGUAGES: the language codes as a string list. */
    static final String EXTRA_LANGUAGES = "languages";
    static final String EXTRA_TEXT = "text";
    static final String EXTRA_LANGUAGE = "language";

    public static ArrayList<String> languages;

    private final Start activity;
    private final View button;

    public WidgetBtnSpeak(Start activity, View button) {
        this.activity = activity;
        this.button = button;
        button.setOnClickListener(new SpeakClickListener(this));
        updateState();
        activity.sendOrderedBroadcast(new Intent(ACTION_GET_LANGUAGES), null,
                new SpeakLanguageReceiver(this, EXTRA_LANGUAGES, new SpeakMessageHandler(this)),
                null, Activity.RESULT_OK, null, null);
    }

    /** The reported codes as bare lower-case languages ("de_DE" is "de"). */
    public static ArrayList<String> languageCodes(ArrayList<String> list) {
        ArrayList<String> result = new ArrayList<String>(list.size());
        for (String code : list)
            result.add(code.split("[-_]")[0].toLowerCase(Locale.ROOT));
        return result;
    }

    /** Sends the typed word in the direction's source language to the speech app. */
    public static void speak(WidgetBtnSpeak speakButton) {
        String word = speakButton.activity.widgets.getInput().getEditText().getText().toString().trim();
        if (word.length() == 0)
            return;
        Intent intent = new Intent(ACTION_SPEAK);
        intent.putExtra(EXTRA_TEXT, word);
        intent.putExtra(EXTRA_LANGUAGE, speakButton.getLanguage());
        speakButton.activity.sendBroadcast(intent);
    }

    /** The source language of the current direction ("fr" for "fr-de"), or null without a base. */
    private String getLanguage() {
        if (activity.launcher.dictionaries == null)
            return null;
        return activity.getDictionary().getDirection().getCode().split("-")[0];
    }

    public void updateState() {
        String language = getLanguage();
        button.setEnabled(languages != null && language != null && languages.contains(language));
    }
}
