/*
 * Dismisses the exam start dialog without starting anything when its cancel button is pressed.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class ExamCancelListener implements DialogInterface.OnClickListener {
	final ExamStartClickListener owner;
	
	ExamCancelListener(ExamStartClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
