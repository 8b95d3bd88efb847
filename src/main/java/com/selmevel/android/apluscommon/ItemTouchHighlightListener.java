/*
 * Touch handler for the start button of file rows. It colours the button while pressed and sets
 * another fixed colour on release or cancel. It returns false so that OpenClickListener still
 * receives the click.
 */
package com.selmevel.android.apluscommon;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ClickableViewAccessibility")
class ItemTouchHighlightListener implements View.OnTouchListener {

	final ExamsAdapter adapter;

	@SuppressWarnings("rawtypes")
	ItemTouchHighlightListener(ExamsAdapter examsAdapter) {
		super();
		adapter = examsAdapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundColor(Color.parseColor("#E9AF0A"));
			break;
		// A move changes nothing, so the pressed colour stays while the finger moves.
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundColor(Color.parseColor("#CCCCCC"));
			break;
		}
		return false;
	}
}
