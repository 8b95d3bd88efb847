/*
 * Copies a check box's new state into the CheckQuestion option whose index is the box's tag, then
 * resyncs every box in the table from the model.
 */
package com.selmevel.android.apluscommon.question;

import android.widget.CompoundButton;
import android.widget.TableLayout;

import com.selmevel.android.richtext.CheckQuestion;

class CheckCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final CheckQuestionView owner;

	CheckCheckedListener(CheckQuestionView pOwner) {
		owner=pOwner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Re-arms the touch click sound for the next tap.
		owner.soundPending=true;

        int i = (Integer) buttonView.getTag();
        CheckQuestion q = (CheckQuestion) owner.getQuestion();
       	q.getOption(i).setSelected(isChecked);
		// The box sits in a TableRow inside the TableLayout, hence the two getParent calls.
		owner.restoreChecks((TableLayout) buttonView.getParent().getParent(), q);
	}
}
