/*
 * Moves the selected answer down one place by passing the answer id at the next position as the
 * target of moveAnswer. It then rebuilds the lists. updateButtons turns this button off when the
 * selected answer is last.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;

import com.selmevel.android.richtext.Selection;

class MoveDownClickListener implements View.OnClickListener {
	final ReorderQuestionView owner;
	
	MoveDownClickListener(ReorderQuestionView o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
		Selection q = (Selection) owner.getQuestion();
		
		int currPos = q.getAnswerIds().indexOf(q.getSelectedAnswer());
		q.moveAnswer(q.getSelectedAnswer(), q.getAnswerIdAt(currPos + 1));
		owner.refreshLists();
	}
	
}
