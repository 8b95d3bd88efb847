/*
 * Flips the selection of the option whose index is the tapped row's tag, then resyncs the boxes.
 * It is attached only outside review mode.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;
import android.widget.TableLayout;

import com.selmevel.android.richtext.CheckQuestion;

class CheckRowClickListener implements View.OnClickListener {

	final CheckQuestionView owner;
		
	CheckRowClickListener(CheckQuestionView pOwner) {
		owner=pOwner;
	}

	@Override
	public void onClick(View v) {
		int i = (Integer) v.getTag();
        CheckQuestion q = (CheckQuestion) owner.getQuestion();
       	q.getOption(i).setSelected(!q.getOption(i).isSelected());
       	// A row's parent is the table itself.
       	owner.restoreChecks((TableLayout) v.getParent(), q);
	}
}
