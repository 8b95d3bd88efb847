/*
 * Closes the reset confirmation dialog by cancelling it, leaving the question state untouched.
 */
package com.selmevel.android.apluscommon.question;

import android.content.DialogInterface;

class ResetCancelListener implements DialogInterface.OnClickListener {
	final ResetClickListener owner;

	ResetCancelListener(ResetClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}
}
