package com.evrivo.pons.basic.french_german;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Back finishes the activity; centre, enter and search keys look up the typed word.
 */
final class InputKeyListener
  implements View.OnKeyListener
{
	final WidgetInput input;

  InputKeyListener(WidgetInput widgetinput)
  {
    input = widgetinput;
  }

  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    Dictionary localDictionary;
    WordItem localWordItem;
    switch (paramInt)
    {
    case 4:
      if (paramKeyEvent.getAction() == 0)
      {
        input.backKeyDown = true;
        break;
      }
      else if (1 == paramKeyEvent.getAction())
      {
        // A back key up with no matching key down is ignored.
        if (!input.backKeyDown)
          break;
        input.backKeyDown = false;
      }
      input.activity.finish();
      break;
    case 23:
    case 66:
    case 84:
      if (paramKeyEvent.getAction() == 0)
      {
        localDictionary = input.activity.getDictionary();
        // When the lookup check passes, the search is started from the typed text.
        localWordItem = localDictionary.findWord(((TextView)paramView).getText().toString(), -1, true);
        if (Utils.shouldSearch(input.activity, localWordItem, localDictionary))
          Utils.startSearch(input.activity, ((TextView)paramView).getText().toString(), localDictionary.code);
      }
      break;
    default:
      break;
    }
    // Returning false leaves all keys for normal handling too.
    return false;
  }
}
