package com.selmevel.android.apluscommon.question;

import android.view.View;
import android.widget.Button;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.richtext.QuestionState;

class CollapseButtonListener implements View.OnClickListener {
	final TreeQuestionView owner;

	CollapseButtonListener(TreeQuestionView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View btn) {
		QuestionState state = (QuestionState)owner.getQuestion();

		// The label shows the action the next tap will take.
		if (state.isCollapsed()) {
			((Button) btn).setText(AplusCommonResourceIds.q4_collapse_btn);
		} else {
			((Button) btn).setText(AplusCommonResourceIds.q4_expand_btn);
		}

		// The collapsed flag is read before it is toggled, so setAllExpanded gets the old state:
		// true when expanding.
		owner.treeModel.setAllExpanded(state.isCollapsed());
		state.toggleCollapsed();
		owner.refreshViews();
	}
}
