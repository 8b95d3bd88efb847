/*
 * When the dialog is dismissed, replaces the spinner adapter's contents with one entry, the
 * selected exam's name, for the closed spinner to show.
 */
package com.selmevel.android.apluscommon.objects;

import android.content.DialogInterface;

class ExamDismissListener implements DialogInterface.OnDismissListener {
	final VExamSpinner spinner;

	ExamDismissListener(VExamSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.spinner.adapter.clear();
		this.spinner.adapter.add(this.spinner.getSelectedExamName());
	}

}
