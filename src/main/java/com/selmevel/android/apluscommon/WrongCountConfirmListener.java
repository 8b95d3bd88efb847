/*
 * Starts the wrong-questions exam once the user confirms, using the threshold read when the button
 * was clicked.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class WrongCountConfirmListener implements DialogInterface.OnClickListener {
	final QuestionsClickListener owner;
	
	private final int wrongCount;
	private final SharedPreferences preferences;
	private final View view;
	
	WrongCountConfirmListener(QuestionsClickListener owner, int count, SharedPreferences p, View view) {
		this.owner = owner;
		wrongCount = count;
		preferences = p;
		this.view = view;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The exam starts only if at least one question meets the threshold. Otherwise a toast
		// appears and the preference is left unchanged.
		if(owner.activity.vce.countOf(wrongCount) > 0){
			preferences.edit().putInt("wrongCount", wrongCount).commit();
			// Only the threshold is passed. Exam and page -1 leave out their extras, and the 0
			// range start still adds range extras of 0.
			owner.activity.startExam(-1, -1, null, 0, wrongCount, 0, 0);
		}else
			Toast.makeText(view.getContext(), AplusCommonResourceIds.startvce_nowrongquestions, Toast.LENGTH_SHORT).show();
	}
}
