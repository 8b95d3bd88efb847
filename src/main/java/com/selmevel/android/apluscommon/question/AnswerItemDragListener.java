/*
 * Drag listener set on each answer row, and active only while a choice or answer drag is in
 * progress, meaning either dragged id is not -1. It swaps the row background as a drag enters or
 * leaves the row. A drop is forwarded to AnswerDragListener.drop with the row's stored position,
 * so the item lands relative to that row.
 */
package com.selmevel.android.apluscommon.question;

import android.view.DragEvent;
import android.view.View;

import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.apluscommon.objects.VListView;

class AnswerItemDragListener implements View.OnDragListener {
	final AnswerAdapter adapter;
	
	AnswerItemDragListener(AnswerAdapter a) {
		adapter = a;
	}
	
	@Override
	public boolean onDrag(View v, DragEvent event) {
		// Highlights the row under a drag from either list. The drop goes to the list's handling.
		if (adapter.owner.draggedChoiceId != -1 || adapter.owner.draggedAnswerId != -1) {
			switch (event.getAction()) {
				case DragEvent.ACTION_DRAG_ENTERED:
					v.setBackgroundResource(VListView.selectedBackground);
					return true;
					
				case DragEvent.ACTION_DRAG_EXITED:
					v.setBackgroundResource(VListView.normalBackground);
					return true;
					
				case DragEvent.ACTION_DRAG_STARTED:
					return true;
					
				case DragEvent.ACTION_DROP:
					// The position comes from the tag that AnswerAdapter set when the row was last
					// bound.
					return new AnswerDragListener(adapter.owner).drop((Integer) v.getTag(ResourceIds.TAG_POSITION));
			}
		}
		
		return false;
	}
	
}
