/*
 * Reacts to the exam start button by reading the spinner's current exam and count, then asking the
 * user to confirm before ExamProceedListener starts it.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.view.View;

import com.selmevel.android.apluscommon.objects.VExamSpinner;

import java.util.Locale;

class ExamStartClickListener implements View.OnClickListener {
	final StartVceActivity owner;
	private final VExamSpinner examSpinner;
	
	ExamStartClickListener(StartVceActivity owner, VExamSpinner examSpinner) {
		this.owner = owner;
		this.examSpinner = examSpinner;
	}
	
	@Override
	public void onClick(View v) {
		String examName = examSpinner.getSelectedExamName();
		int nr = examSpinner.getSelectedExamNr();
		int qcount = examSpinner.getTotalNrOfQuestions();
		// The message gives the exam name, a blank line, then the question count and label. The
		// proceed text follows, lower-cased with a fixed US locale so its casing does not change
		// with the device language.
		AlertDialog.Builder adb = new AlertDialog.Builder(v.getContext(), StyleRes.Dialog_Alert);
		adb.setTitle(owner.getText(AplusCommonResourceIds.startvcetakeexam) + "...").
		setMessage(examName + "\n\n" + qcount + owner.getText(AplusCommonResourceIds.startvce_questions) + ", " + owner.getText(AplusCommonResourceIds.startvceProceed).toString().toLowerCase(Locale.US)).
		setNegativeButton(AplusCommonResourceIds.cancel, new ExamCancelListener(this)).
		setPositiveButton(AplusCommonResourceIds.yes, new ExamProceedListener(this, nr)).show();
	
	}
}
