/*
 * Handles a tap on the backspace button: it notifies the widget, sends one delete key-down to the
 * widget's edit text, then gives focus back to the widget's focus view.
 */
package com.evrivo.pons.basic.french_german;

import android.view.KeyEvent;
import android.view.View;

final class BackSpaceClickListener
  implements View.OnClickListener
{
	final WidgetBtnBackSpace backSpace;

  BackSpaceClickListener(WidgetBtnBackSpace backSpace)
  {
    this.backSpace = backSpace;
  }

  public final void onClick(View view)
  {
    backSpace.onDelete();
    backSpace.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    backSpace.focusView.requestFocus();
  }
}
