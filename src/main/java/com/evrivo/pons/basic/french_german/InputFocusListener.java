/*
 * Calls the input widget's onFocusLost when its view loses focus; gaining focus is ignored.
 */
package com.evrivo.pons.basic.french_german;

import android.view.View;

final class InputFocusListener
  implements View.OnFocusChangeListener
{
	final WidgetInput input;

  InputFocusListener(WidgetInput input)
  {
    this.input = input;
  }

  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (!hasFocus)
      input.onFocusLost();
  }
}
