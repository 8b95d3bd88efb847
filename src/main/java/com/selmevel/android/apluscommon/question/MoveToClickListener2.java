/*
 * Adds the selected choice to the answers. It is inserted relative to the selected answer when
 * there is one, and appended otherwise. With no choice selected, the lists are only refreshed.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;

import com.selmevel.android.richtext.Selection;

class MoveToClickListener2 implements View.OnClickListener {
	final ReorderQuestionView owner;
	
	MoveToClickListener2(ReorderQuestionView o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
		Selection q = (Selection) owner.getQuestion();
		
		if (q.getSelectedChoice() > -1) {
			if (q.getSelectedAnswer() > -1) {
				q.insertAnswer(q.getSelectedChoice(), q.getSelectedAnswer());
			} else {
				q.addAnswer(q.getSelectedChoice());
			}
		}
		
		owner.refreshLists();
	}
	
}
