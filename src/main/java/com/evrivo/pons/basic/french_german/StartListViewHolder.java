/*
 * Holds the text view of one inflated info row so that recycled rows skip findViewById.
 */
package com.evrivo.pons.basic.french_german;

import android.widget.TextView;

final class StartListViewHolder
{
	final StartListAdapter adapter;
  TextView text;

  public StartListViewHolder(StartListAdapter adapter, TextView text)
  {
	  this.adapter = adapter;
    this.text = text;
  }
}
