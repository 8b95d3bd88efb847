/*
 * Starts a drag from a long-pressed choice row: the choice is highlighted, selected and reflected
 * in the move buttons. Its model index then goes into draggedChoiceIndex, which TreeDragListener
 * reads when the drop lands on the tree.
 */
package com.selmevel.android.apluscommon.question;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.selmevel.android.apluscommon.objects.VListView;

class ChoiceLongClickListener implements AdapterView.OnItemLongClickListener {
	final TreeQuestionView owner;

	ChoiceLongClickListener(TreeQuestionView owner) {
		this.owner = owner;
	}

	// Start dragging from choice item.
	@SuppressLint("NewApi")
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {

		// The list position maps to a model index through visibleIndexes.
		int choiceModelIdx = owner.choiceModel.visibleIndexes.get(position);
		Choice choice = owner.choiceModel.get(choiceModelIdx);

		((VListView) parent).highlightItem(position);
		choice.select();
		owner.updateButtons();
		View.DragShadowBuilder dsb = new View.DragShadowBuilder(view);

		// startDragAndDrop needs API 24; earlier releases get startDrag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			view.startDragAndDrop(null, dsb, null, 0);
		} else {
			view.startDrag(null, dsb, null, 0);
		}

		owner.draggedChoiceIndex = choiceModelIdx;

		// Returning true consumes the long press.
		return true;
	}
}
