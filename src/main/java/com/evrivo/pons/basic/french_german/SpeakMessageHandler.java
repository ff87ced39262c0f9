package com.evrivo.pons.basic.french_german;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Updates the known speech languages from a message, then refreshes the button.
 */
final class SpeakMessageHandler extends Handler
{
	final WidgetBtnSpeak speakButton;

  SpeakMessageHandler(WidgetBtnSpeak widgetbtnspeak)
  {
    speakButton = widgetbtnspeak;
  }

  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    Bundle localBundle = paramMessage.getData();
    if (localBundle != null)
    {
      ArrayList<String> lang=localBundle.getStringArrayList("lang");
      if (lang != null)
      {
        // Languages change only when the message carries a list; the state is refreshed either
        // way.
        WidgetBtnSpeak.languages = WidgetBtnSpeak.languageCodes(lang);
      }
    }
    speakButton.updateState();
  }
}
