/*
 * Routes typing on the start screen into the search field: a printing key replaces the search text
 * with that single character, normalized by prepareText, refreshes the word list and focuses the
 * input so further keys land there.
 */
package com.evrivo.pons.basic.french_german;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class StartKeyListener
  implements View.OnKeyListener
{
  final Start start;

  StartKeyListener(Start start)
  {
    this.start = start;
  }

  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    EditText editText;
    if (event.isPrintingKey())
    {
      ClientState.setSearchText(String.valueOf((char)event.getUnicodeChar()));
      editText = start.widgets.getInput().getEditText();
      editText.setText(start.getDictionary().prepareText(ClientState.getSearchText()));
      start.updateWordList();
      editText.requestFocus();
    }
    else if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // The back key only records its down and up in start.backKeyDown; returning false leaves the
      // actual back handling to the default path.
      if (event.getAction() == KeyEvent.ACTION_DOWN)
        start.backKeyDown = true;
      else if ((KeyEvent.ACTION_UP == event.getAction()) && (start.backKeyDown))
        start.backKeyDown = false;
    }
    return false;
  }
}
