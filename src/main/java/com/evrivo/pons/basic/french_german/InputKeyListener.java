/*
 * Key handler for the input field: the back key closes the activity, and the enter, D-pad center
 * and search keys look up the typed text and start a search when Utils.shouldSearch allows it.
 */
package com.evrivo.pons.basic.french_german;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class InputKeyListener
  implements View.OnKeyListener
{
	final WidgetInput input;

  InputKeyListener(WidgetInput input)
  {
    this.input = input;
  }

  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    Dictionary dictionary;
    WordItem item;
    switch (keyCode)
    {
    // Finishing waits for a key-up that follows a key-down seen here, tracked in
    // input.backKeyDown, so a release alone does not close the screen.
    case KeyEvent.KEYCODE_BACK:
      if (event.getAction() == KeyEvent.ACTION_DOWN)
      {
        input.backKeyDown = true;
        break;
      }
      else if (KeyEvent.ACTION_UP == event.getAction())
      {
        if (!input.backKeyDown)
          break;
        input.backKeyDown = false;
      }
      input.activity.finish();
      break;
    case KeyEvent.KEYCODE_DPAD_CENTER:
    case KeyEvent.KEYCODE_ENTER:
    case KeyEvent.KEYCODE_SEARCH:
      if (event.getAction() == KeyEvent.ACTION_DOWN)
      {
        dictionary = input.activity.getDictionary();
        item = dictionary.findWord(((TextView)view).getText().toString(), -1, true);
        if (Utils.shouldSearch(input.activity, item, dictionary))
          Utils.startSearch(input.activity, ((TextView)view).getText().toString(), dictionary.code);
      }
      break;
    default:
      break;
    }
    // Returning false leaves every key to the view's default handling as well.
    return false;
  }
}
