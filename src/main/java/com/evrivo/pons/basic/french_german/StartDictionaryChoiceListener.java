/*
 * Closes the direction dialog and selects the dictionary whose name sits at the tapped index, so
 * dictionaryNames must list names in the dialog's item order.
 */
package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

final class StartDictionaryChoiceListener
  implements DialogInterface.OnClickListener
{
  final Start start;

  StartDictionaryChoiceListener(Start start)
  {
    this.start = start;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    start.removeDialog(Start.DIALOG_DIRECTION);
    Start.selectDirection(start, (String)start.dictionaryNames.get(which));
  }
}
