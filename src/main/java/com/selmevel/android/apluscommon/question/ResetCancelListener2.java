/*
 * Handles "no" in the reset dialog by cancelling the dialog, which leaves the answers unchanged.
 */
package com.selmevel.android.apluscommon.question;

import android.content.DialogInterface;

class ResetCancelListener2 implements DialogInterface.OnClickListener {
	final ResetClickListener2 owner;
	
	ResetCancelListener2(ResetClickListener2 o) {
		owner = o;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
