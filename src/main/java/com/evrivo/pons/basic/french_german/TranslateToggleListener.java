/*
 * ToggleListener that switches the TranslateActivity's active field: setFlag makes it true and
 * clearFlag makes it false.
 */
package com.evrivo.pons.basic.french_german;

final class TranslateToggleListener
  implements ToggleListener
{
	final TranslateActivity activity;

  TranslateToggleListener(TranslateActivity activity)
  {
    this.activity = activity;
  }

  public final void clearFlag()
  {
    this.activity.active = false;
  }

  public final void setFlag()
  {
    this.activity.active = true;
  }
}
