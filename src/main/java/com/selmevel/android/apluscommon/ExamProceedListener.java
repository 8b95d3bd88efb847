/*
 * Starts the chosen exam once the user confirms. It passes only the exam number, with zero or null
 * for every other startExam argument.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class ExamProceedListener implements DialogInterface.OnClickListener {
	final ExamStartClickListener owner;
	private final int examNr;
	
	ExamProceedListener(ExamStartClickListener owner, int examNr) {
		this.owner = owner;
		this.examNr = examNr;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.startExam(examNr, 0, null, 0, 0, 0, 0);	
	}
}
