package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

final class StartDictionaryChoiceListener
  implements DialogInterface.OnClickListener
{
  final Start start;

  StartDictionaryChoiceListener(Start paramStart)
  {
    this.start = paramStart;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    start.removeDialog(2);
    // The index picks the chosen name from dictionaryNames, so the list must match the dialog's
    // item order.
    Start.selectDirection(start, (String)start.dictionaryNames.get(paramInt));
  }
}
