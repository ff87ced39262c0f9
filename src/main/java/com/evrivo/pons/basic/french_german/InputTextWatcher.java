package com.evrivo.pons.basic.french_german;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes each edit to the activity, and counts it as user input only while the field has focus.
 */
final class InputTextWatcher
  implements TextWatcher
{
	final WidgetInput input;

  InputTextWatcher(WidgetInput widgetinput)
  {
    input = widgetinput;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    input.activity.setInputText(paramEditable.toString());
    if (input.editText.hasFocus())
      input.activity.onUserInput(paramEditable.toString());
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
