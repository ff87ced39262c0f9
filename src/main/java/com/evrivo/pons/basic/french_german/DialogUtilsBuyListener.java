/*
 * Dialog button handler that opens the purchase page, taking both the activity and the buy URL
 * from the owning DialogUtils instance.
 */
package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;

final class DialogUtilsBuyListener
  implements DialogInterface.OnClickListener
{
  final DialogUtils utils;

  DialogUtilsBuyListener(DialogUtils paramDialogUtils)
  {
    this.utils = paramDialogUtils;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    WindowBuy.openBuyPage(utils.activity, WindowBuy.getBuyUrl(utils.activity));
  }
}
