/*
 * Decline button handler for IncomingMessageDialog. It sets the dialog's accepted flag to false
 * before closing the dialog, so the flag is in place when close() runs.
 */
package com.evrivo.pons.basic.french_german;

import android.view.View;

final class DeclineClickListener implements View.OnClickListener {
	final IncomingMessageDialog incomingMessageDialog;
	DeclineClickListener(IncomingMessageDialog incomingMessageDialog) {
		this.incomingMessageDialog = incomingMessageDialog;
	}

	@Override
	public final void onClick(final View v) {
		this.incomingMessageDialog.accepted = false;
		this.incomingMessageDialog.close();
	}

}
