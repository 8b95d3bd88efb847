/*
 * Handles a tap on a tree row: the row is highlighted, its node is selected, and the move buttons
 * are re-evaluated.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;
import android.widget.AdapterView;

import com.selmevel.android.apluscommon.objects.VListView;

class TreeItemClickListener implements AdapterView.OnItemClickListener {
	final TreeQuestionView owner;

	TreeItemClickListener(TreeQuestionView owner) {
		this.owner = owner;
	}


	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		((VListView) parent).highlightItem(position);
		// position is a list row, and visibleIndexes maps it to the model index.
		int nodeModelIdx = owner.treeModel.visibleIndexes.get(position);
		Node node = owner.treeModel.get(nodeModelIdx);
		node.select();
		// updateButtons reads the current selection, so it has to run after the highlight and
		// select.
		owner.updateButtons();
	}

}
