/*
 * Starts a random exam of the confirmed size. It passes -1 for the first two startExam arguments,
 * no section numbers, and then the question count.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class RandomProceedListener implements DialogInterface.OnClickListener {
	final RandomStartClickListener owner;
	private final int questionCount;
	
	RandomProceedListener(RandomStartClickListener owner, int questionCount) {
		this.owner = owner;
		this.questionCount = questionCount;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.startExam(-1, -1, null, questionCount, 0, 0, 0);	
	}
}
