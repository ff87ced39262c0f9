/*
 * Updates the download screen with the current file number out of fileCount and sets the secondary
 * progress as a percentage of total; with 30 bytes done, 20 read in the current file and a total
 * of 200, it shows 25.
 */
package com.evrivo.pons.basic.french_german;

final class StreamingProgressUpdater
  implements Runnable
{
	final StreamingBase streaming;
  final float total;

  StreamingProgressUpdater(StreamingBase streaming, float total)
  {
	   this.streaming = streaming;
    this.total = total;
  }

  public final void run()
  {
    streaming.statusText.setText(this.streaming.context.getString(R.string.loading_file) + " " + this.streaming.currentFile + " " + this.streaming.context.getString(R.string.loading_of) + " " + this.streaming.fileCount);
    float fraction = (float)(this.streaming.downloadedBytes + this.streaming.currentBytes) / this.total;
    this.streaming.progressBar.setSecondaryProgress((int)(100.0F * fraction));
  }
}
