/*
 * Forwards clicks on the streaming screen's button to StreamingBase.onButtonClick.
 */
package com.evrivo.pons.basic.french_german;

import android.view.View;

final class StreamingClickListener
  implements View.OnClickListener
{
	final StreamingBase streaming;

  StreamingClickListener(StreamingBase streaming)
  {
    this.streaming = streaming;
  }

  public final void onClick(View view)
  {
    this.streaming.onButtonClick();
  }
}
