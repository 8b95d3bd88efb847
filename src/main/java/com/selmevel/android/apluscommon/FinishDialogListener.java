/*
 * Closes the host activity. The password dialogs use it for cancel, so refusing to enter a
 * password leaves the screen.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
	final SavedStatesFragment owner;
	
	FinishDialogListener(SavedStatesFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.getActivity().finish();
	}
}
