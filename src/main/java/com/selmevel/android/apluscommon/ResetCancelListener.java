/*
 * Handles the cancel button of the reset confirmation by cancelling the dialog and leaving the
 * counters alone.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class ResetCancelListener implements DialogInterface.OnClickListener {
	final ResetWrongClickListener owner;

	ResetCancelListener(ResetWrongClickListener o){
		owner = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
