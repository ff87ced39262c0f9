package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

/**
 * Dismisses the dialog whose id was given when the listener was built.
 */
final class StartDismissListener
  implements DialogInterface.OnClickListener
{
  final Start start;
  final int dialogId;

  StartDismissListener(Start paramStart, int paramInt)
  {
    this.start = paramStart;
    this.dialogId = paramInt;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    start.dismissDialog(dialogId);
  }
}
