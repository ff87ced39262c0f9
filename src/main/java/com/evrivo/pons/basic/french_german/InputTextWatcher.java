/*
 * Copies every text change into the activity's input text, but reports it as user input only while
 * the edit text has focus, so changes made with the field unfocused skip onUserInput.
 */
package com.evrivo.pons.basic.french_german;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher
  implements TextWatcher
{
	final WidgetInput input;

  InputTextWatcher(WidgetInput input)
  {
    this.input = input;
  }

  public final void afterTextChanged(Editable s)
  {
    input.activity.setInputText(s.toString());
    if (input.editText.hasFocus())
      input.activity.onUserInput(s.toString());
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
