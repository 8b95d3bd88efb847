/*
 * Drag listener on the choices list that reacts only while an answer is being dragged
 * (draggedAnswerId not -1), so a dragged choice is ignored here. It shows the hover background
 * while the drag is over the list. Dropping the answer removes it from the question's answers, and
 * refreshLists then lists it again among the choices.
 */
package com.selmevel.android.apluscommon.question;

import android.view.DragEvent;
import android.view.View;

import com.selmevel.android.richtext.Selection;

class ChoiceDragListener implements View.OnDragListener {
	final ReorderQuestionView owner;
	
	ChoiceDragListener(ReorderQuestionView o) {
		owner = o;
	}
	
	@Override
	public boolean onDrag(View v, DragEvent event) {
		if (owner.draggedAnswerId != -1) {
			switch (event.getAction()) {
				case DragEvent.ACTION_DRAG_ENTERED:
					v.setBackgroundResource(ReorderQuestionView.hoverShapeRes);
					return true;
					
				case DragEvent.ACTION_DRAG_EXITED:
					v.setBackgroundResource(ReorderQuestionView.normalBackgroundRes);
					return true;
					
				case DragEvent.ACTION_DROP:
					// The hover background is reset here, because no exit event restores it on a
					// drop.
					v.setBackgroundResource(ReorderQuestionView.normalBackgroundRes);
					((Selection) owner.getQuestion()).removeAnswer(owner.draggedAnswerId);
					owner.refreshLists();
					// With the id back at -1, later drag events on this list return false until a
					// new answer drag starts.
					owner.draggedAnswerId = -1;
					return true;
					
				case DragEvent.ACTION_DRAG_STARTED:
					return true;
			}
		}
		
		return false;
	}
	
}
