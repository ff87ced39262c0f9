/*
 * Dismisses the given dialog id; unlike removeDialog, the activity keeps the dialog instance for
 * the next showDialog call.
 */
package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

final class StartDismissListener
  implements DialogInterface.OnClickListener
{
  final Start start;
  final int dialogId;

  StartDismissListener(Start start, int dialogId)
  {
    this.start = start;
    this.dialogId = dialogId;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    start.dismissDialog(dialogId);
  }
}
