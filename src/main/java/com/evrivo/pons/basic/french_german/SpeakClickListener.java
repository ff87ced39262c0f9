/*
 * Starts speech for its WidgetBtnSpeak on each click by passing the button to the static speak
 * method.
 */
package com.evrivo.pons.basic.french_german;

import android.view.View;

final class SpeakClickListener
  implements View.OnClickListener
{
	final WidgetBtnSpeak speakButton;

  SpeakClickListener(WidgetBtnSpeak speakButton)
  {
	  this.speakButton = speakButton;
  }

  public final void onClick(View view)
  {
    WidgetBtnSpeak.speak(speakButton);
  }
}
