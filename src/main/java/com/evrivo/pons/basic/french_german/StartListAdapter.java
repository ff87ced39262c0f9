package com.evrivo.pons.basic.french_german;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrivo.engine.sldExceptionResource;

import java.util.Locale;

/**
 * Lists a header row followed by each dictionary info item.
 */
final class StartListAdapter extends BaseAdapter
{
  private String header;
  private Context context;
  private int count;
  private Dictionary dictionary;
  private LayoutInflater inflater;
  final Start start;
  
  public StartListAdapter(Start start1, Context paramContext, Dictionary paramDictionary)
    
  {
	super();
	start = start1;
    this.context = paramContext;
    this.dictionary = paramDictionary;
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
    // One extra row for the header; two info items give a count of 3.
    this.count = (1 + paramDictionary.getInfoCount());

    // these brands (the first two only with a German locale) use a fixed header
    String brand = paramContext.getString(R.string.dictionary_name);
    // The locale check applies only to the first two brands; Langenscheidt always gets the fixed
    // header.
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

  public Object getItem(int paramInt)
  {
    Object localObject = null;
    if (paramInt == 0)
    {
      localObject = this.header;
    }
    else
      try
      {
        // Row n shows info item n - 1 because row 0 is the header.
        String str = this.dictionary.getInfoItem(paramInt - 1).toString();
        localObject = str;
      }
      catch (sldExceptionResource localsldException)
      {
        // When the item cannot be read, the row is given null.
        localsldException.printStackTrace();
      }
    
    return localObject;
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    String str = (String)getItem(paramInt);
    View localObject;
    StartListViewHolder localStartListViewHolder;
    if (paramView == null)
    {
      // New row views are inflated only when none is offered for reuse; reused rows keep their
      // holder in the tag.
      localObject = this.inflater.inflate(17367043, null);
      localStartListViewHolder = new StartListViewHolder(this, (TextView)localObject.findViewById(16908308));
      localObject.setTag(localStartListViewHolder);
    }
    else
    {
      localStartListViewHolder = (StartListViewHolder)paramView.getTag();
      localObject = paramView;
    }
    {
      // Style, typeface and colour are set on every bind so reused rows look the same as new ones.
      localStartListViewHolder.text.setTextAppearance(this.context, 16842817);
      localStartListViewHolder.text.setText(str);
      localStartListViewHolder.text.setTypeface(Utils.getTypeface(this.context));
      localStartListViewHolder.text.setTextColor(-16777216);
    }
    
    return localObject;
  }
}
