/*
 * Attaches the checked choice to the highlighted tree node. Each list is scanned in visible order
 * and the first match wins. The views refresh only when both exist and treeModel.attachTo reports
 * success.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;

class MoveToClickListener implements View.OnClickListener {
	final TreeQuestionView owner;

	MoveToClickListener(TreeQuestionView owner) {
		this.owner = owner;
	}


	@Override
	public void onClick(View v) {
		Node n = null;
		Choice c = null;
		int nodeId = -1;
		int choiceId = -1;

		for (Object index : owner.treeModel.visibleIndexes) {
			int i = (Integer) index;
			n = owner.treeModel.get(i);
			if (n.isHighlighted()) {
				nodeId = i;
				break;
			}
		}

		for (Object index : owner.choiceModel.visibleIndexes) {
			int i = (Integer) index;
			c = owner.choiceModel.get(i);
			if (c.isChecked()) {
				choiceId = i;
				break;
			}
		}

		if (nodeId > -1 && choiceId > -1) {
			if (owner.treeModel.attachTo(choiceId, nodeId)) {
				owner.refreshViews();
			}
		}
	}

}
