/*
 * Dismisses the random-question dialog. The count already stored in preferences stays, but no exam
 * starts.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class RandomCancelListener implements DialogInterface.OnClickListener {
	final RandomStartClickListener owner;
	
	RandomCancelListener(RandomStartClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
