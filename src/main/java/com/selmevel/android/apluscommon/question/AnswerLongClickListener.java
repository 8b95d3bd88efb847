/*
 * Starts dragging an answer row on long press. The row is highlighted and its answer becomes the
 * selected answer. A drag shadow of the row is started, and the answer id is stored in the owner's
 * draggedAnswerId so the drag listeners of both lists accept the drop.
 */
package com.selmevel.android.apluscommon.question;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.apluscommon.objects.VListView;
import com.selmevel.android.richtext.Selection;

class AnswerLongClickListener implements AdapterView.OnItemLongClickListener {
	final ReorderQuestionView owner;
	
	AnswerLongClickListener(ReorderQuestionView o) {
		owner = o;
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		int currId = (Integer) view.getTag(ResourceIds.TAG_CURRENTID);
		VListView list = (VListView) parent;
		list.highlightItem(position);
		
		((Selection) owner.getQuestion()).setSelectedAnswer(currId);
		
		View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
		
		// startDragAndDrop replaces startDrag from API 24 (N). Both calls pass no clip data and no
		// local state, so the dragged item is known only through draggedAnswerId.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			view.startDragAndDrop(null, shadowBuilder, null, 0);
		}
		else {
			view.startDrag(null, shadowBuilder, null, 0);
		}
		
		// The drop handlers reset this to -1.
		owner.draggedAnswerId = currId;
		
		owner.updateButtons();
		
		return true;
	}
	
}
