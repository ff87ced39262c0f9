/*
 * Unless input is locked, a printing key on the translation view stores that character as the new
 * search text, sets result code 1 and finishes the activity.
 */
package com.evrivo.pons.basic.french_german;

import android.view.KeyEvent;
import android.view.View;

final class TranslateKeyListener
  implements View.OnKeyListener
{
	final WindowTranslate translate;

  TranslateKeyListener(WindowTranslate translate)
  {
    this.translate = translate;
  }

  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    if (event.isPrintingKey())
      if (!translate.inputLocked)
      {
        ClientState.setSearchText(String.valueOf((char)event.getUnicodeChar()));
        translate.activity.setResult(1);
        translate.activity.finish();
      }
    return false;
  }
}
