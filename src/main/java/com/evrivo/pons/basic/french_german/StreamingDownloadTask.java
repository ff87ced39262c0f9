/*
 * Downloads six files in the background for StreamingBase, making up to three attempts 3 seconds
 * apart. Each pass downloads every index not in skipIndexes into a ".tmp" file and stops at the
 * first exception. The outcome is reported through StreamingBase.sendStatus: 0 when cancelled, 1
 * on success, and 2 after the last failed attempt, once unfinished files have been removed.
 */
package com.evrivo.pons.basic.french_german;

import android.util.Log;

import java.util.ArrayList;

final class StreamingDownloadTask implements Runnable
{
	  final StreamingBase streaming;
	  final long resumeOffset;
	  final ArrayList<Integer> skipIndexes;
	  final String[] urls;
	  final String[] fileNames;
	  final long fileSize;
	  final int downloadType;

	  StreamingDownloadTask(StreamingBase streaming, long resumeOffset, ArrayList<Integer> skipIndexes, String[] urls, String[] fileNames, long fileSize, int downloadType)
	  {
		  this.streaming = streaming;
	    this.resumeOffset = resumeOffset;
	    this.skipIndexes = skipIndexes;
	    this.urls = urls;
	    this.fileNames = fileNames;
	    this.fileSize = fileSize;
	    this.downloadType = downloadType;
	  }

  public final void run()
  {
    // The byte counter starts at resumeOffset, so progress counts those bytes as already done.
    this.streaming.downloadedBytes = this.resumeOffset;
    int i = 0;
	Exception failure;
    // all six files are fetched again on each of up to three attempts
    while (true)
    {
      i++;
      int j = 0;
      while (true)
      {
        // A run through all six without an exception leaves failure null, meaning success.
        if (j >= 6)
        {
          failure = null;
          break;
        }
        try {
          // Once cancelled, the remaining indexes are passed over without downloading, and the
          // check after the pass reports status 0.
          if (!this.streaming.cancelled && !this.skipIndexes.contains(j)) {
            this.streaming.downloadFile(this.urls[j], "/" + this.fileNames[j] + ".tmp", this.fileSize, this.downloadType, this.fileNames[j]);
          }
          j++;
          continue;
        } catch (Exception e) {
          failure = e;
          Log.e(getClass().getName(), "Unable to initialize the download for fileUrl=" + this.urls[j], failure);
        }
        break;
      }
      if (this.streaming.cancelled)
      {
        StreamingBase.sendStatus(0, "");
        return;
      }
      if (!this.streaming.cancelled && failure == null)
      {
        StreamingBase.sendStatus(1, "NO_ERROR");
        return;
      }
      // After the third failed attempt the loop ends; earlier failures sleep and then retry.
      if (!this.streaming.cancelled && i >= 3) {
    	  break;
      }
      try
      {
        Thread.sleep(3000L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
   
    StreamingBase.removeUnfinishedFiles(this.streaming);
    StreamingBase.sendStatus(2, failure == null ? null : failure.getMessage());
  }
}
