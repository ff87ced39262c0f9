package com.evrivo.pons.basic.french_german;

import android.view.View;

/**
 * Reacts only when the input loses focus.
 */
final class InputFocusListener
  implements View.OnFocusChangeListener
{
	final WidgetInput input;

  InputFocusListener(WidgetInput widgetinput)
  {
    input = widgetinput;
  }

  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (!paramBoolean)
      input.onFocusLost();
  }
}
