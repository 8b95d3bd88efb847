/*
 * Removes the selected answer from the answers, which puts it back among the choices when
 * refreshLists rebuilds them. With no answer selected (-1) nothing is removed, but the lists are
 * still refreshed.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;

import com.selmevel.android.richtext.Selection;

class MoveFromClickListener2 implements View.OnClickListener {
	final ReorderQuestionView owner;
	
	MoveFromClickListener2(ReorderQuestionView o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
		Selection q = (Selection) owner.getQuestion();
		
		if (q.getSelectedAnswer() > -1) {
			q.removeAnswer(q.getSelectedAnswer());
		}
		
		owner.refreshLists();
	}
	
}
