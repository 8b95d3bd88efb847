/*
 * Tapping a branch toggle selects its node, flips its collapsed state, and then asks the owner to
 * refresh its views.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;

class NodeClickListener implements View.OnClickListener {

	final NodeAdapter owner;

	NodeClickListener(NodeAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		int index = owner.owner.treeModel.visibleIndexes.get((Integer) view.getTag());
		Node thisNode = owner.owner.treeModel.get(index);
		thisNode.select();
		thisNode.setCollapsed(!thisNode.isCollapsed());
		owner.owner.refreshViews();
	}
}
