package com.evrivo.pons.basic.french_german;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Sends a printing key pressed on the start screen into the search box, so typing can begin
 * without focusing it first.
 */
final class StartKeyListener
  implements View.OnKeyListener
{
  final Start start;

  StartKeyListener(Start paramStart)
  {
    this.start = paramStart;
  }

  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    EditText localEditText;
    if (paramKeyEvent.isPrintingKey())
    {
      // The search text is replaced by this one character, not appended to.
      ClientState.setSearchText(String.valueOf((char)paramKeyEvent.getUnicodeChar()));
      localEditText = start.widgets.getInputWidget().getEditText();
      localEditText.setText(start.getDictionary().prepareText(ClientState.getSearchText()));
      start.updateWordList();
      localEditText.requestFocus();
    }
    else if (paramInt == 4)
    {
      if (paramKeyEvent.getAction() == 0)
        start.backKeyDown = true;
      else if ((1 == paramKeyEvent.getAction()) && (start.backKeyDown))
        start.backKeyDown = false;
    }
    // Returning false lets the view still handle every key, including back.
    return false;
  }
}
