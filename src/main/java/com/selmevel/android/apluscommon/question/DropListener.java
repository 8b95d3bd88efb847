package com.selmevel.android.apluscommon.question;

import android.view.DragEvent;
import android.view.View;

import com.selmevel.android.richtext.ExhibitSlot;

class DropListener implements View.OnDragListener {
	final ExhibitPlacerDialog owner;

	DropListener(ExhibitPlacerDialog owner) {
		this.owner = owner;
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		// Returning true on DRAG_STARTED is needed for this view to get the later events of the
		// drag.
		boolean handled = false;
		switch (event.getAction()) {
		case DragEvent.ACTION_DRAG_STARTED:
			handled = true;
			break;
		case DragEvent.ACTION_DROP:
			// a slot only accepts items of its own group
			ExhibitSlot target = owner.exhibits.getSlot((Integer) v.getTag());
			// A drop is accepted only when the target's group equals that of the slot indexed by
			// draggedItem. Otherwise false reports the drop as refused.
			if (target.getGroup()
					== owner.exhibits.getSlot(owner.draggedItem).getGroup()) {
				// Without reuse, the source slot is emptied (-1) so an item sits in one place
				// only.
				if (!owner.exhibits.allowsReuse())
					owner.exhibits.getSlot(owner.dragSlot).setItem(-1);
				target.setItem(owner.draggedItem);
				handled = true;
			}
			break;
		case DragEvent.ACTION_DRAG_ENDED:
			owner.clearHighlight(v);
			handled = true;
			break;
		case DragEvent.ACTION_DRAG_ENTERED:
			int slot = (Integer) v.getTag();
			// A matching group gets a red border; any other group gets a cross.
			if (owner.exhibits.getSlot(slot).getGroup()
					== owner.exhibits.getSlot(owner.draggedItem).getGroup()) {
				owner.highlightSlot(v);
			} else {
				owner.highlightTarget(v);
			}
			handled = true;
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			owner.clearHighlight(v);
			handled = true;
			break;
		}
		return handled;
	}
}
