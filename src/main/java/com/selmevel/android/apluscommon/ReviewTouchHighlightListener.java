/*
 * Gives the review icon a highlight colour while it is pressed and clears it on release or cancel.
 */
package com.selmevel.android.apluscommon;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ReviewTouchHighlightListener implements  View.OnTouchListener {
	final StatesAdapter owner;
	
	ReviewTouchHighlightListener(StatesAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
        // Masking removes the pointer index bits, so multi-touch variants map to the base action.
        switch(event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
                v.setBackgroundColor(Color.parseColor("#CCE9AF0A"));
                break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
                v.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
        // The touch is not consumed, so ReviewClickListener still receives the click.
        return false;
	}
}
