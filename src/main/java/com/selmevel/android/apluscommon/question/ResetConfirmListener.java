package com.selmevel.android.apluscommon.question;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Toast;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.richtext.QuestionState;

class ResetConfirmListener implements DialogInterface.OnClickListener {
	final ResetClickListener owner;

	ResetConfirmListener(ResetClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// Restores the same depth and symbol as prepareData and expands all nodes. The collapse
		// button then gets its collapse label back before the lists refresh.
		QuestionState state = (QuestionState)owner.owner.getQuestion();

		state.reset();
		state.setDepth(0);
		state.setSymbol(0);
		owner.owner.treeModel.setAllExpanded(true);

		Button btn = (Button) owner.owner.questionLayout.findViewById(ResourceIds.q4_collapse_btn);
		btn.setText(AplusCommonResourceIds.q4_collapse_btn);
		btn.setTag(false);
		owner.owner.refreshViews();

		Toast.makeText(owner.owner.context, owner.owner.context.getText(AplusCommonResourceIds.q4_toast_all_changes_removed), Toast.LENGTH_SHORT).show();
	}
}
