package com.evrivo.pons.basic.french_german;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the start screen's work for messages posted to it, keyed by what.
 */
final class StartMessageHandler extends Handler
{
  final Start start;

  StartMessageHandler(Start paramStart)
  {
    this.start = paramStart;
  }

  public final void handleMessage(Message paramMessage)
  {
    // Every case reads both extras; a missing "word" gives null and a missing "position" gives 0.
    String str = paramMessage.getData().getString("word");
    int i = paramMessage.getData().getInt("position");
    switch (paramMessage.what)
    {
    case 1:
      Start.fillList(start);
      start.afterInit();
      break;
    case 3:
      start.refreshView();
      break;
    case 4:
      // While skipWordMessage is set, word messages are dropped.
      if (!start.skipWordMessage)
        Start.setInputWord(start, str);
      break;
    case 5:
      Start.openWord(start, str);
      break;
    case 6:
      Start.showDirectionDialog(start);
      break;
    case 8:
      start.resetView();
      break;
    case 9:
      Start.selectPosition(start, i);
      break;
    case 10:
    {
      // The position is an index into the list adapter.
      WordItem localWordItem = (WordItem)start.getListAdapter().getItem(i);
      Utils.showWordInfo(start, localWordItem);
      break;
    }
    default:
      super.handleMessage(paramMessage);
      break;
    }
  }
}
