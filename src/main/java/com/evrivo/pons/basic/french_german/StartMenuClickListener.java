/*
 * Handles a choice from Start's menu dialog: entry 0 opens About, and each later entry stands for
 * a word of the current dictionary and opens its translation.
 */
package com.evrivo.pons.basic.french_german;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class StartMenuClickListener implements android.content.DialogInterface.OnClickListener
{
	final Start start;

	StartMenuClickListener(Start start)
	{
		this.start = start;
	}

	public final void onClick(DialogInterface dialog, int position)
	{
		if (position == 0)
            start.startActivity(new Intent(start, AboutActivity.class));
        else
        {
            // Entries are shifted by one for the About row, so entry 3 becomes word index 2. An
            // index outside the dictionary opens nothing, and the dialog is dismissed either way.
            position--;
            if(position >= 0 && position < start.getDictionary().getWordCount()) {
                int wordId = position;
                Activity context = start;
                int dictId = start.getDictionary().id;
    			
                Intent intent = new Intent(context, TranslateActivity.class);
    			intent.putExtra("type", 102);
    			intent.putExtra("dictId", dictId);
    			intent.putExtra("wordId", wordId);
    			// CLEAR_TOP closes the activities above an existing TranslateActivity instead of
    			// stacking a new one; the result comes back under request 201.
    			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			context.startActivityForResult(intent, 201);
            }
        }
        dialog.dismiss();
    }
}
