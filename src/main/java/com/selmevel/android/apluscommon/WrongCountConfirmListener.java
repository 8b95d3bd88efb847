package com.selmevel.android.apluscommon;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

/**
 * On confirm, the threshold is saved and a run starts, but only when at least one question
 * qualifies.
 */
class WrongCountConfirmListener implements DialogInterface.OnClickListener {
	final QuestionsClickListener owner;
	
	private final int questionCount;
	private final SharedPreferences preferences;
	private final View view;
	
	WrongCountConfirmListener(QuestionsClickListener owner, int quC, SharedPreferences p, View view2) {
		this.owner = owner;
		questionCount = quC;
		preferences = p;
		this.view = view2;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With no matching questions, only a toast appears and the stored threshold stays
		// unchanged.
		if(owner.activity.vce.countOf(questionCount) > 0){
			preferences.edit().putInt("wrongCount", questionCount).commit();
			owner.activity.startExam(-1, -1, null, 0, questionCount, 0, 0);
		}else
			Toast.makeText(view.getContext(), AplusCommonResourceIds.startvce_nowrongquestions, Toast.LENGTH_SHORT).show();
	}
}
