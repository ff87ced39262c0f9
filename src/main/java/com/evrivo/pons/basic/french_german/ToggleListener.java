/*
 * Callback pair that sets or clears a single flag held by the implementer.
 */
package com.evrivo.pons.basic.french_german;

interface ToggleListener
{
  void clearFlag();

  void setFlag();
}
