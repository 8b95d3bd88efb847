/*
 * Handles the confirm button of the clear dialog by asking the store to drop all saved states. The
 * work finishes later in ClearDoneCallback.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

import com.selmevel.android.richtext.ExamStateStore;

class ClearConfirmListener implements DialogInterface.OnClickListener {
	final SavedStatesFragment owner;
	
	ClearConfirmListener(SavedStatesFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ExamStateStore.clearAll(new ClearDoneCallback(this));
	}
}
