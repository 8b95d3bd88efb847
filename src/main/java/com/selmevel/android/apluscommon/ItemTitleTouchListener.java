/*
 * Touch handler for whole rows. It highlights the row while pressed and clears it on release or
 * cancel. On every event it restarts the marquee of the title and the filename. Returning false
 * leaves the event to the click and long-click handlers.
 */
package com.selmevel.android.apluscommon;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

@SuppressLint("ClickableViewAccessibility")
class ItemTitleTouchListener implements View.OnTouchListener {
	final ExamsAdapter adapter;

	@SuppressWarnings("rawtypes")
	ItemTitleTouchListener(ExamsAdapter examsAdapter) {
		super();
		adapter = examsAdapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();
		// reselecting restarts the marquee of the long texts
		TextView tv = (TextView) v.findViewById(ResourceIds.examfile_vceTitle);
		tv.setSelected(false);
		tv.setSelected(true);
		
		TextView tv2 = (TextView) v.findViewById(ResourceIds.examfile_filename);
		tv2.setSelected(false);
		tv2.setSelected(true);
		
		// Masking drops the pointer-index bits, so the action constants match on multi-touch
		// events too.
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundColor(0x8833B5E5);
			break;
		// A move leaves the highlight as it is.
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundColor(0x00000000);
			break;
		}
		return false;
	}
	
}
