/*
 * Accept button handler for IncomingMessageDialog. It sets the dialog's accepted flag to true and
 * then closes the dialog, so the flag is already in place when close() runs.
 */
package com.evrivo.pons.basic.french_german;

import android.view.View;

final class AcceptClickListener implements View.OnClickListener {
	final IncomingMessageDialog incomingMessageDialog;
	AcceptClickListener(IncomingMessageDialog incomingMessageDialog) {
		this.incomingMessageDialog = incomingMessageDialog;
	}
	@Override
	public final void onClick(final View v) {
		this.incomingMessageDialog.accepted = true;
		this.incomingMessageDialog.close();
	}
}
