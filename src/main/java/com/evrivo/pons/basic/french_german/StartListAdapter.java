/*
 * Feeds the dictionary information list on the start screen: row 0 is a header string and each
 * later row is one info item from the Dictionary, rendered as black medium text in the app
 * typeface.
 */
package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrivo.engine.sldExceptionResource;

import java.util.Locale;

final class StartListAdapter extends BaseAdapter
{
  private String header;
  private Context context;
  private int count;
  private Dictionary dictionary;
  private LayoutInflater inflater;
  final Start start;
  
  public StartListAdapter(Start start, Context context, Dictionary dictionary)
    
  {
	super();
	this.start = start;
    this.context = context;
    this.dictionary = dictionary;
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    // One extra row holds the header; with 3 info items the count is 4, and position 2 maps to
    // getInfoItem(1).
    this.count = (1 + dictionary.getInfoCount());

    // these brands (the first two only with a German locale) use a fixed header
    String brand = context.getString(R.string.dictionary_name);
    // The brand comes from the dictionary_name string resource; the header is fixed text only for
    // the listed brands, and otherwise it is the localized menu title.
    boolean localized = ((brand.equals("Mondadori")) || (brand.equals("Berlitz"))) && (Locale.getDefault().getLanguage().equals("de"));
    boolean softwareInfo = localized || brand.equals("Langenscheidt");
    if (softwareInfo)
    {
    	header = "Software-Info";
    }
    else
    {
      header = start.getString(R.string.mnu_dictionary_info);
    }
  }

  public int getCount()
  {
    return this.count;
  }

  public Object getItem(int position)
  {
    Object item = null;
    if (position == 0)
    {
      item = this.header;
    }
    else
      try
      {
        // A resource error is printed and leaves the item null, so that row shows empty text.
        item = this.dictionary.getInfoItem(position - 1).toString();
      }
      catch (sldExceptionResource e)
      {
        e.printStackTrace();
      }
    
    return item;
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    String text = (String)getItem(position);
    View view;
    StartListViewHolder holder;
    if (convertView == null)
    {
      view = this.inflater.inflate(android.R.layout.simple_list_item_1, null);
      holder = new StartListViewHolder(this, (TextView)view.findViewById(android.R.id.text1));
      view.setTag(holder);
    }
    else
    {
      // A recycled row already carries its holder as the tag, set when it was first inflated, so
      // only the text and style are applied again.
      holder = (StartListViewHolder)convertView.getTag();
      view = convertView;
    }
    {
      holder.text.setTextAppearance(this.context, android.R.attr.textAppearanceMedium);
      holder.text.setText(text);
      holder.text.setTypeface(Utils.getTypeface(this.context));
      holder.text.setTextColor(Color.BLACK);
    }
    
    return view;
  }
}
