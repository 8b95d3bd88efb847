/*
 * A long press on an entry row starts a drag with the row as its shadow and no clip data, and
 * records the row's index in the adapter. The up row (tag -1) does not drag. Either way the press
 * is consumed, so no click follows.
 */
package com.selmevel.android.apluscommon;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
	final ExamsAdapter adapter;

	@SuppressWarnings("rawtypes")
	ItemLongClickListener(ExamsAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onLongClick(View view) {
		int index = (int) view.getTag();

		if (index >= 0) {
			ClipData cd = null;
			View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(
					view);
			view.setBackgroundColor(Color.WHITE);
			// startDragAndDrop exists from API 24; older systems use startDrag.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				view.startDragAndDrop(cd, dragShadow, null, 0);
			} else {
				view.startDrag(cd, dragShadow, null, 0);
			}
			// The tag is read again here; it is the same index as above.
			adapter.dragIndex = (int) view.getTag();
		}
		return true;

	}
}
