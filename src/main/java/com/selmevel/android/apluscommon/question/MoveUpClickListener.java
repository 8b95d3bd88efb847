/*
 * Moves the selected answer up one place by passing the answer id at the previous position as the
 * target of moveAnswer. It then rebuilds the lists. updateButtons turns this button off when the
 * selected answer is first.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;

import com.selmevel.android.richtext.Selection;

class MoveUpClickListener implements View.OnClickListener {
	final ReorderQuestionView owner;
	
	MoveUpClickListener(ReorderQuestionView o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
		Selection q = (Selection) owner.getQuestion();
		
		int currPos = q.getAnswerIds().indexOf(q.getSelectedAnswer());
		q.moveAnswer(q.getSelectedAnswer(), q.getAnswerIdAt(currPos - 1));
		owner.refreshLists();
	}
	
}
