package com.evrivo.pons.basic.french_german;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Reads the language list from an ordered broadcast's result extras and hands it to the handler.
 */
final class SpeakLanguageReceiver
  extends BroadcastReceiver
{
	final WidgetBtnSpeak speakButton;
	final String langKey;
	final Handler handler;

  SpeakLanguageReceiver(WidgetBtnSpeak widgetbtnspeak, String paramString, Handler paramHandler)
  {
	  speakButton = widgetbtnspeak;
    langKey = paramString;
    handler = paramHandler;
  }

  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    // With false, no extras are created, so a broadcast without result extras sends nothing.
    Bundle localBundle = getResultExtras(false);
    if (localBundle != null)
    {
      ArrayList<String> localArrayList = localBundle.getStringArrayList(langKey);
      Message localMessage = handler.obtainMessage();
      localMessage.getData().clear();
      // The list may be null here; the handler then keeps the old languages.
      localMessage.getData().putStringArrayList("lang", localArrayList);
      handler.sendMessage(localMessage);
    }
  }
}
