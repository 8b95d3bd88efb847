/*
 * Closes the clear confirmation dialog without touching the saved states when its negative button
 * is pressed.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class ClearDialogCancelListener implements DialogInterface.OnClickListener {
	final SavedStatesFragment owner;
	
	ClearDialogCancelListener(SavedStatesFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
