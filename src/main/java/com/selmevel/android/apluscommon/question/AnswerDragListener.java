package com.selmevel.android.apluscommon.question;

import android.view.DragEvent;
import android.view.View;

import com.selmevel.android.apluscommon.objects.VListView;
import com.selmevel.android.richtext.Selection;

class AnswerDragListener implements View.OnDragListener {
	final ReorderQuestionView owner;
	
	AnswerDragListener(ReorderQuestionView o) {
		owner = o;
	}
	
	@Override
	public boolean onDrag(View v, DragEvent event) {
		// Accepts drops from either list. Choice drags take precedence if both ids are set.
		if (owner.draggedChoiceId != -1 || owner.draggedAnswerId != -1) {
			switch (event.getAction()) {
				case DragEvent.ACTION_DRAG_STARTED:
					return true;
					
				case DragEvent.ACTION_DROP:
					// pos is -1 when the drop lands outside any row.
					return drop(((VListView) v).pointToPosition((int) event.getX(), (int) event.getY()));
			}
		}
		
		return false;
	}
	
	/**
	 * Drops the dragged choice or answer at answer row pos. Also called by the row under the drop
	 * (AnswerItemDragListener), which since Android 7 gets the drop instead of the list.
	 */
	boolean drop(int pos) {
		Selection q = (Selection) owner.getQuestion();
		
		if (owner.draggedChoiceId > -1) {
			if (pos > -1) {
				int elem = q.getAnswerIdAt(pos);
				q.insertAnswer(owner.draggedChoiceId, elem);
			}
			else {
				// A choice dropped below the rows is appended to the answers.
				q.addAnswer(owner.draggedChoiceId);
			}
			
			owner.draggedChoiceId = -1;
		}
		else {
			// An answer dropped outside a row keeps its place.
			if (pos > -1) {
				int elem = q.getAnswerIdAt(pos);
				q.moveAnswer(owner.draggedAnswerId, elem);
			}
			
			owner.draggedAnswerId = -1;
		}
		
		owner.refreshLists();
		
		return true;
	}
}
