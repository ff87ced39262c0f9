package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Sends the current word to the flash card app, or shows dialog 4 when that app is not installed.
 */
final class StartFlashCardListener
  implements DialogInterface.OnClickListener
{
  final Start start;

  StartFlashCardListener(Start paramStart)
  {
    this.start = paramStart;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    start.removeDialog(3);
    if (start.flashCardsInstalled)
    {
      Intent localIntent1 = new Intent("com.paragon.all_flash.action.INSERT");
      WordItem localWordItem = ClientState.getCurrentWord();
      // a sound index of -1 means the word has no sound
      boolean bool1 = localWordItem.getSoundIndex() != -1;
      // The three URIs point to the word's sound, the word itself and its entry, in the order of
      // the card array.
      Uri localUri1 = Start.buildUri(localWordItem.getDictId(), localWordItem.getSoundIndex(), localWordItem.getWord());
      Uri localUri2 = Start.buildWordUri(localWordItem);
      Uri localUri3 = Start.buildUri(localWordItem.getDictId(), localWordItem.getIndex(), localWordItem.getWord());
      String[] arrayOfString = new String[4];
      arrayOfString[0]=localWordItem.getWord();
      arrayOfString[1]=localUri1.toString();
      arrayOfString[2]=localUri2.toString();
      arrayOfString[3]=localUri3.toString();
      localIntent1.putExtra("card", arrayOfString);
      localIntent1.putExtra("sound", bool1);
      start.startActivity(localIntent1);
    }
    else
    {
      start.showDialog(4);
    }
  }
}
