package com.evrivo.pons.basic.french_german;

import android.view.View;

/**
 * Forwards clicks to the streaming screen's button handler.
 */
final class StreamingClickListener
  implements View.OnClickListener
{
	final StreamingBase streaming;

  StreamingClickListener(StreamingBase paramStreamingBase)
  {
    this.streaming = paramStreamingBase;
  }

  public final void onClick(View paramView)
  {
    this.streaming.onButtonClick();
  }
}
