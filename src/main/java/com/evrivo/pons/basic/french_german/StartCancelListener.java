/*
 * When the direction dialog is cancelled, removes it from the activity so it is built anew the
 * next time it is shown.
 */
package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

final class StartCancelListener
  implements DialogInterface.OnCancelListener
{
  final Start start;

  StartCancelListener(Start start)
  {
    this.start = start;
  }

  public final void onCancel(DialogInterface dialog)
  {
    start.removeDialog(Start.DIALOG_DIRECTION);
  }
}
