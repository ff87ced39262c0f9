/*
 * Moves focus to WindowRegister.serialFields[1] when the watched text becomes exactly five
 * characters long; any other length, including longer pasted text, leaves focus where it is.
 */
package com.evrivo.pons.basic.french_german;

import android.text.Editable;
import android.text.TextWatcher;

final class SerialField1Watcher
  implements TextWatcher
{
  public final void afterTextChanged(Editable paramEditable)
  {
    if (paramEditable.length() == 5)
      WindowRegister.serialFields[1].requestFocus();
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
