package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class StartMenuClickListener implements android.content.DialogInterface.OnClickListener
{
	final Start start;

	StartMenuClickListener(Start start0)
	{
		start = start0;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		if (i == 0)
            start.startActivity(new Intent(start, AboutActivity.class));
        else
        {
            i--;
            if(i >= 0 && i < start.getDictionary().getWordCount()) {
                int wordId = i;
                Activity context = start;
                int dictId = start.getDictionary().id;
    			
                Intent intent = new Intent(context, TranslateActivity.class);
    			intent.putExtra("type", 102);
    			intent.putExtra("dictId", dictId);
    			intent.putExtra("wordId", wordId);
    			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			context.startActivityForResult(intent, 201);
            }
        }
        dialoginterface.dismiss();
    }
}
