/*
 * Destroys the activity's WebView when run; the WebView must not be used afterwards.
 */
package com.evrivo.pons.basic.french_german;

final class TranslateDestroyTask
  implements Runnable
{
	final TranslateActivity activity;

  TranslateDestroyTask(TranslateActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    this.activity.webView.destroy();
  }
}
