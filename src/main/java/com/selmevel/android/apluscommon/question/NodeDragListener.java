/*
 * Shared by every tree row while a choice or a node is being dragged. Rows that can take children
 * are highlighted as the drag passes over them, and a drop is resolved against the tree index of
 * the row under it.
 */
package com.selmevel.android.apluscommon.question;

import android.view.DragEvent;
import android.view.View;

import com.selmevel.android.apluscommon.objects.VListView;

class NodeDragListener implements View.OnDragListener {

	final NodeAdapter owner;

	NodeDragListener(NodeAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean onDrag(View view, DragEvent event) {

		// With neither a choice drag nor a node drag recorded, events are refused.
		if (owner.owner.draggedChoiceIndex == -1 && owner.owner.draggedNodeIndex == -1) {
			return false;
		}

		int index = owner.owner.treeModel.visibleIndexes.get((Integer) view.getTag());
		Node thisNode = owner.owner.treeModel.get(index);

		switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				break;

			case DragEvent.ACTION_DRAG_ENTERED:
				if (thisNode.canHaveChildren()) {
					view.setBackgroundResource(VListView.altSelectedBackground);
				}
				break;

			case DragEvent.ACTION_DRAG_EXITED:
				if (thisNode.canHaveChildren()) {
					view.setBackgroundResource(VListView.normalBackground);
				}
				break;

			// The drop lands on the row under it, which hands it to the list's drop handling.
			case DragEvent.ACTION_DROP:
				return new TreeDragListener(owner.owner).drop(index);

			// Other actions, such as drag location or drag end, return false.
			default:
				return false;
		}
		return true;
	}
}
