/*
 * Starts an exam over the confirmed section numbers. It passes -1 for the first two startExam
 * arguments and zero for the rest.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class SectionProceedListener implements DialogInterface.OnClickListener {
	final SectionStartClickListener owner;
	private final int[] sectionNrs;
	
	SectionProceedListener(SectionStartClickListener owner, int[] nrs) {
		this.owner = owner;
		this.sectionNrs = nrs;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.startExam(-1, -1, sectionNrs, 0, 0, 0, 0);
	}
}
