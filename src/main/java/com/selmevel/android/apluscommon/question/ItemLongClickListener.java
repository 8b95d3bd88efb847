/*
 * A long press on a tree row selects and highlights its node. Only for a marked node, one added to
 * the tree, does it also start a drag and record the node's tree index in owner.draggedNodeIndex
 * for the drop listeners.
 */
package com.selmevel.android.apluscommon.question;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.selmevel.android.apluscommon.objects.VListView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final TreeQuestionView owner;

	ItemLongClickListener(TreeQuestionView owner) {
		super();
		this.owner = owner;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		int index = owner.treeModel.visibleIndexes.get(position);
		Node selected = owner.treeModel.get(index);
		if (selected.isMarked()) {
			View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
			// startDragAndDrop exists only from API 24; older platforms use startDrag.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				view.startDragAndDrop(null, shadowBuilder, null, 0);
			} else {
				view.startDrag(null, shadowBuilder, null, 0);
			}
			owner.draggedNodeIndex = index;
		}

		((VListView) parent).highlightItem(position);
		selected.select();
		owner.updateButtons();
		return true;
	}
}
