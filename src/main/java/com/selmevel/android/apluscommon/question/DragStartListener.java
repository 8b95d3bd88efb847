/*
 * Starts a drag when a slot view is touched. It highlights the slot, stores the slot index and its
 * item on the owning dialog for the drop handling, and starts a platform drag with a red-framed
 * shadow.
 */
package com.selmevel.android.apluscommon.question;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

class DragStartListener implements View.OnTouchListener {
	final ExhibitPlacerDialog owner;

	DragStartListener(ExhibitPlacerDialog owner) {
		this.owner = owner;
	}

	@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {
		owner.highlightSlot(v);
		ItemShadowBuilder shadowBuilder = new ItemShadowBuilder(this, v);
		owner.dragSlot = (Integer) v.getTag();
		owner.draggedItem = owner.exhibits.getSlot(owner.dragSlot).getItem();
		// startDragAndDrop exists from API 24 (N); older devices use startDrag with the same
		// arguments.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			v.startDragAndDrop(null, shadowBuilder, null, 0);
		else
			v.startDrag(null, shadowBuilder, null, 0);
		return true;
	}
}
