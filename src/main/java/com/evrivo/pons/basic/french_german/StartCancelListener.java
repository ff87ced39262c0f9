package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

final class StartCancelListener
  implements DialogInterface.OnCancelListener
{
  final Start start;

  StartCancelListener(Start paramStart)
  {
    this.start = paramStart;
  }

  public final void onCancel(DialogInterface paramDialogInterface)
  {
    // Removing rather than dismissing makes dialog 2 be built anew next time.
    start.removeDialog(2);
  }
}
