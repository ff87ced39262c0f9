/*
 * Receives the result of an ordered broadcast, reads the language list stored under langKey from
 * its result extras, and forwards it to a Handler under the key "lang", which SpeakMessageHandler
 * reads.
 */
package com.evrivo.pons.basic.french_german;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class SpeakLanguageReceiver
  extends BroadcastReceiver
{
	final WidgetBtnSpeak speakButton;
	final String langKey;
	final Handler handler;

  SpeakLanguageReceiver(WidgetBtnSpeak speakButton, String langKey, Handler handler)
  {
	  this.speakButton = speakButton;
    this.langKey = langKey;
    this.handler = handler;
  }

  public final void onReceive(Context context, Intent intent)
  {
    // Passing false returns null instead of creating an empty bundle when no extras were set, and
    // in that case no message is sent.
    Bundle extras = getResultExtras(false);
    if (extras != null)
    {
      ArrayList<String> languages = extras.getStringArrayList(langKey);
      Message message = handler.obtainMessage();
      message.getData().clear();
      message.getData().putStringArrayList("lang", languages);
      handler.sendMessage(message);
    }
  }
}
