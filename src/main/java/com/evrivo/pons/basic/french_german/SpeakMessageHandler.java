/*
 * Runs on the handler's looper thread, stores the received language list in
 * WidgetBtnSpeak.languages after converting it with languageCodes, and refreshes the button state.
 */
package com.evrivo.pons.basic.french_german;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class SpeakMessageHandler extends Handler
{
	final WidgetBtnSpeak speakButton;

  SpeakMessageHandler(WidgetBtnSpeak speakButton)
  {
    this.speakButton = speakButton;
  }

  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    Bundle data = msg.getData();
    if (data != null)
    {
      ArrayList<String> lang=data.getStringArrayList("lang");
      if (lang != null)
      {
        WidgetBtnSpeak.languages = WidgetBtnSpeak.languageCodes(lang);
      }
    }
    // The state is refreshed even when the message carried no list, and the previous languages
    // then stay in place.
    speakButton.updateState();
  }
}
