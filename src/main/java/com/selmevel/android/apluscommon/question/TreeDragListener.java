package com.selmevel.android.apluscommon.question;

import android.view.DragEvent;
import android.view.View;
import android.widget.AdapterView;

import com.selmevel.android.apluscommon.objects.VListView;

class TreeDragListener implements View.OnDragListener {
	final TreeQuestionView owner;

	TreeDragListener(TreeQuestionView owner) {
		this.owner = owner;
	}


	// Drop on tree view.
	@Override
	public boolean onDrag(View view, DragEvent evt) {
		boolean rval = false;

		// Drags are ignored unless one of the drag indices is set.
		if (owner.draggedChoiceIndex != -1 || owner.draggedNodeIndex != -1) {
			VListView list = (VListView) view;
			int nodeIndex = -1;
			int position = -1;

			switch (evt.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				// Returning true for ACTION_DRAG_STARTED is needed to receive the later drop
				// event.
				rval = true;
				break;
			// The drop point maps to a list row, then through visibleIndexes to a model index.
			case DragEvent.ACTION_DROP:
				// which index of list view is on (x, y)
				position = list.pointToPosition((int) evt.getX(), (int) evt.getY());
				// Below the last row or between rows there is no node: the drop moves nothing.
				if (position == AdapterView.INVALID_POSITION) {
					owner.draggedChoiceIndex = -1;
					owner.draggedNodeIndex = -1;
					rval = true;
					break;
				}
				nodeIndex = owner.treeModel.visibleIndexes.get(position);
				rval = drop(nodeIndex);
				break;
			}
		}

		return rval;
	}

	/**
	 * Drops the dragged item on the node at model index nodeIndex. Also called by the row under the
	 * drop (NodeDragListener), which since Android 7 gets the drop instead of the list.
	 */
	boolean drop(int nodeIndex) {
		boolean rval = false;
		// A choice drag is handled before a node drag. The index is cleared
		// after the drop whether or not the move succeeded.
		if (owner.draggedChoiceIndex != -1) {
			if (owner.treeModel.attachTo(owner.draggedChoiceIndex, nodeIndex)) {
				owner.refreshViews();
			}
			owner.draggedChoiceIndex = -1;
			rval = true;
		} else if (owner.draggedNodeIndex != -1) {

			if (owner.treeModel.moveTo(owner.draggedNodeIndex, nodeIndex)) {
				owner.refreshViews();
			}

			owner.draggedNodeIndex = -1;
			rval = true;
		}
		return rval;
	}
}
