/*
 * Dismisses the dialog and opens a download page through a view intent. The default page is
 * replaced when the store or market flag resource is set, and the pdassi flag is checked last, so
 * it wins when several flags are set.
 */
package com.evrivo.pons.basic.french_german;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class StartMarketListener
  implements DialogInterface.OnClickListener
{
  final Start start;
  final int dialogId;

  StartMarketListener(Start start, int dialogId)
  {
    this.start = start;
    this.dialogId = dialogId;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    start.dismissDialog(dialogId);
    Start context = start;
    String url = "http://downloads.example/fcgid/go.fcg?prod=4722";
    if ((Utils.isResourceSet(context, R.string.flag_store)) || (Utils.isResourceSet(context, R.string.flag_market)))
      url = "http://market.android.com/search?q=Flash Card Quiz Paragon Software";
    if (Utils.isResourceSet(context, R.string.flag_pdassi))
      url = "http://am.pdassi.de/110294";
    start.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
  }
}
