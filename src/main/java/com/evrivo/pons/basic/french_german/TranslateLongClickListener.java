/*
 * Consumes every long click by returning true, so the view's default long-press handling never
 * runs.
 */
package com.evrivo.pons.basic.french_german;

import android.view.View;

final class TranslateLongClickListener
  implements View.OnLongClickListener
{
	final WindowTranslate translate;

  TranslateLongClickListener(WindowTranslate translate)
  {
    this.translate = translate;
  }

  public final boolean onLongClick(View view)
  {
    return true;
  }
}
