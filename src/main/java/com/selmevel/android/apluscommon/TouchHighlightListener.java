/*
 * Gives section rows visual press feedback by swapping their background: highlighted on touch
 * down, and back to normal on up or cancel.
 */
package com.selmevel.android.apluscommon;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class TouchHighlightListener implements android.view.View.OnTouchListener {
	final ScoreActivity activity;

	TouchHighlightListener(ScoreActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The mask drops the pointer index bits, so multi-touch actions compare equal to the plain
		// constants.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			((RelativeLayout)view).setBackgroundResource(DrawableResources.showscoresection_layouton);
            break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: 
			((RelativeLayout)view).setBackgroundResource(DrawableResources.showscoresection_layout);
			break;
		}
		// Returning false leaves the event unconsumed, so the row's click listener still fires.
		return false;
	}
}
