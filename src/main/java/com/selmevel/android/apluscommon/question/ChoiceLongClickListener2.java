/*
 * Starts dragging a choice row on long press. The row is highlighted and its choice becomes the
 * selected choice. A drag shadow is started, and the choice id is stored in the owner's
 * draggedChoiceId, which the answer list and its rows check before they accept a drop.
 */
package com.selmevel.android.apluscommon.question;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.apluscommon.objects.VListView;
import com.selmevel.android.richtext.Selection;

class ChoiceLongClickListener2 implements AdapterView.OnItemLongClickListener {
	final ReorderQuestionView owner;
	
	ChoiceLongClickListener2(ReorderQuestionView o) {
		owner = o;
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		int currId = (Integer) view.getTag(ResourceIds.TAG_CURRENTID);
		VListView list = (VListView) parent;
		list.highlightItem(position);
		
		((Selection) owner.getQuestion()).setSelectedChoice(currId);
		
		View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
		
		// startDragAndDrop replaces startDrag from API 24 (N). Both calls pass no clip data or
		// local state, so the dragged choice is known only through draggedChoiceId.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			view.startDragAndDrop(null, shadowBuilder, null, 0);
		}
		else {
			view.startDrag(null, shadowBuilder, null, 0);
		}
		
		// The answer-side drop resets this to -1.
		owner.draggedChoiceId = currId;
		
		owner.updateButtons();
		
		return true;
	}
	
}
