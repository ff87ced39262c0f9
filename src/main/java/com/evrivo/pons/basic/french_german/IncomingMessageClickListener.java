/*
 * Handles the confirm button of the incoming-message dialog. If the checkbox is ticked, it opens a
 * store page and closes the dialog. Otherwise it hides the message, shows the input field and
 * hands control back to the dialog through onInputShown.
 */
package com.evrivo.pons.basic.french_german;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class IncomingMessageClickListener implements View.OnClickListener
{
	final IncomingMessageDialog dialog;
	
	IncomingMessageClickListener(IncomingMessageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		if (dialog.checkBox.isChecked()) {
			// The page opened depends on the build edition. Both market and store editions get the
			// same search link, and any other edition gets the redirect link.
			if (Start.isMarketEdition(dialog) || Start.isStoreEdition(dialog))
				dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/search?q=pname:com.evrivo.ime.softkeyboard")));
			else
				dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://go.redirect.example/fcgid/go.fcg?prod=4688")));
			dialog.close();
		} else {
			// The order matters: the message is hidden and the input made visible before
			// requestFocus, since a hidden view cannot take focus.
			dialog.messageView.setVisibility(View.GONE);
			dialog.inputView.setVisibility(View.VISIBLE);
			dialog.inputView.requestFocus();
			dialog.onInputShown();
		}
	}
}
