/*
 * Takes the highlighted node back out of the tree. The first highlighted visible node is passed to
 * treeModel.removeNode and the views refresh; with none highlighted, nothing happens.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;

class MoveFromClickListener implements View.OnClickListener{
	final TreeQuestionView owner;

	MoveFromClickListener(TreeQuestionView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Node n = null;
		int nodeId = -1;

		for (Object index : owner.treeModel.visibleIndexes) {
			int i = (Integer) index;
			n = owner.treeModel.get(i);
			if (n.isHighlighted()) {
				nodeId = i;
				break;
			}
		}

		if (nodeId > -1) {
			owner.treeModel.removeNode(nodeId);
			owner.refreshViews();
		}
	}
}
