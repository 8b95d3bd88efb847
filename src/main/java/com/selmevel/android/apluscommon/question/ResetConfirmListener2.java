/*
 * Runs when reset is confirmed. It clears every answer from the question and refreshes the lists,
 * so every choice shows again in the choices list where there is one. It then shows a short toast.
 * The question view is reached through the click listener's owner.
 */
package com.selmevel.android.apluscommon.question;

import android.content.DialogInterface;
import android.widget.Toast;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.richtext.Selection;

class ResetConfirmListener2 implements DialogInterface.OnClickListener {
	final ResetClickListener2 owner;
	
	ResetConfirmListener2(ResetClickListener2 o) {
		owner = o;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Selection q = (Selection) owner.owner.getQuestion();
		q.clearAnswers();
		owner.owner.refreshLists();
		Toast.makeText(owner.owner.context, owner.owner.context.getText(AplusCommonResourceIds.q5_toast_all_answers_removed), Toast.LENGTH_SHORT).show();
	}
}
