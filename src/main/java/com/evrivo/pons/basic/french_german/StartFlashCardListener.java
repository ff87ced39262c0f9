/*
 * If flash cards are installed, sends the current word to them as an INSERT intent; otherwise it
 * shows the dialog that points to where they can be obtained.
 */
package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class StartFlashCardListener
  implements DialogInterface.OnClickListener
{
  final Start start;

  StartFlashCardListener(Start start)
  {
    this.start = start;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    start.removeDialog(Start.DIALOG_FLASH_CARD);
    if (start.flashCardsInstalled)
    {
      Intent intent = new Intent("com.paragon.all_flash.action.INSERT");
      WordItem item = ClientState.getCurrentWord();
      // a sound index of -1 means the word has no sound
      boolean hasSound = item.getSoundIndex() != -1;
      Uri soundUri = Start.buildUri(item.getDictId(), item.getSoundIndex(), item.getWord());
      Uri wordUri = Start.buildWordUri(item);
      Uri entryUri = Start.buildUri(item.getDictId(), item.getIndex(), item.getWord());
      // The card array holds, in order, the word, its sound URI, its word URI and its entry URI,
      // and the receiving app reads it in that order.
      String[] card = new String[4];
      card[0]=item.getWord();
      card[1]=soundUri.toString();
      card[2]=wordUri.toString();
      card[3]=entryUri.toString();
      intent.putExtra("card", card);
      // The separate boolean tells the receiver whether the sound URI refers to real audio.
      intent.putExtra("sound", hasSound);
      start.startActivity(intent);
    }
    else
    {
      start.showDialog(Start.DIALOG_FLASH_MARKET);
    }
  }
}
