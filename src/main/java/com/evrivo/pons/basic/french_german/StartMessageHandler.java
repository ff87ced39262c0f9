/*
 * Dispatches messages posted to the start screen by their what code, running each on the handler's
 * thread. The word and position are read from the data bundle for every message, though only codes
 * 4, 5, 9 and 10 use them; absent values come back as null and 0.
 */
package com.evrivo.pons.basic.french_german;

import android.os.Handler;
import android.os.Message;

final class StartMessageHandler extends Handler
{
  final Start start;

  StartMessageHandler(Start start)
  {
    this.start = start;
  }

  public final void handleMessage(Message msg)
  {
    String word = msg.getData().getString("word");
    int position = msg.getData().getInt("position");
    switch (msg.what)
    {
    case 1:
      Start.fillList(start);
      start.afterInit();
      break;
    case 3:
      start.refreshView();
      break;
    case 4:
      // Word updates are dropped while start.skipWordMessage is set.
      if (!start.skipWordMessage)
        Start.setInputWord(start, word);
      break;
    case 5:
      Start.openWord(start, word);
      break;
    case 6:
      Start.showDirectionDialog(start);
      break;
    case 8:
      start.resetView();
      break;
    case 9:
      Start.selectPosition(start, position);
      break;
    case 10:
    {
      WordItem item = (WordItem)start.getListAdapter().getItem(position);
      Utils.showWordInfo(start, item);
      break;
    }
    default:
      super.handleMessage(msg);
      break;
    }
  }
}
