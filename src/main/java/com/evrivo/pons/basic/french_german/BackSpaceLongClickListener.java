/*
 * Forwards long presses on the backspace button to the widget's optional long-click listener; when
 * none is set it returns false, so the press is left unconsumed.
 */
package com.evrivo.pons.basic.french_german;

import android.view.View;

final class BackSpaceLongClickListener
  implements View.OnLongClickListener
{
	final WidgetBtnBackSpace backSpace;

  BackSpaceLongClickListener(WidgetBtnBackSpace backSpace)
  {
    this.backSpace = backSpace;
  }

  public final boolean onLongClick(View view)
  {
    boolean handled = false;
    if (backSpace.longClickListener != null)
      handled = backSpace.longClickListener.onLongClick(view);
    return handled;
  }
}
