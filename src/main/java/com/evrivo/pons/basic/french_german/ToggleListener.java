package com.evrivo.pons.basic.french_german;

/**
 * Callback pair for turning a flag on and off.
 */
abstract interface ToggleListener
{
  public abstract void clearFlag();

  public abstract void setFlag();
}
