package com.evrivo.pons.basic.french_german;

import android.view.View;

/**
 * Passes long clicks on when a listener is set; otherwise they are not consumed.
 */
final class BackSpaceLongClickListener
  implements View.OnLongClickListener
{
	final WidgetBtnBackSpace backSpace;

  BackSpaceLongClickListener(WidgetBtnBackSpace widgetbtnbackspace)
  {
    backSpace = widgetbtnbackspace;
  }

  public final boolean onLongClick(View paramView)
  {
    boolean bool = false;
    if (backSpace.longClickListener != null)
      bool = backSpace.longClickListener.onLongClick(paramView);
    return bool;
  }
}
