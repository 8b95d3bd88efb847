/*
 * Lets a node dragged out of the tree be dropped on this view to remove it. On drop the node
 * leaves the tree, the views refresh and the drag index is reset, while enter and exit swap the
 * hover background.
 */
package com.selmevel.android.apluscommon.question;

import android.view.DragEvent;
import android.view.View;

class ItemDropListener implements View.OnDragListener {

	final TreeQuestionView owner;

	ItemDropListener(TreeQuestionView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean onDrag(View view, DragEvent event) {

		// With no node drag recorded, every drag event is refused.
		if (owner.draggedNodeIndex == -1) {
			return false;
		}

		switch (event.getAction()) {

			case DragEvent.ACTION_DROP:
				view.setBackgroundResource(TreeQuestionView.listItemRes);
				owner.treeModel.removeNode(owner.draggedNodeIndex);
				owner.refreshViews();
				owner.draggedNodeIndex = -1;
				break;

			case DragEvent.ACTION_DRAG_ENTERED:
				view.setBackgroundResource(TreeQuestionView.hoverShapeRes);
				break;

			case DragEvent.ACTION_DRAG_EXITED:
				view.setBackgroundResource(TreeQuestionView.listItemRes);
				break;

			default:
				break;
		}
		return true;
	}
}
