/*
 * Plays a click on the first touch event while soundPending is set, then clears the flag until the
 * checked listener sets it again. Returning false lets the button still toggle.
 */
package com.selmevel.android.apluscommon.question;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class RadioTouchListener implements View.OnTouchListener {

	final RadioQuestionView owner;

	RadioTouchListener(RadioQuestionView pOwner) {
		owner=pOwner;
	}
	
    @SuppressLint("ClickableViewAccessibility")
    @Override
	public boolean onTouch(View v, MotionEvent event) {
    	if(owner.soundPending) {
			v.playSoundEffect(android.view.SoundEffectConstants.CLICK);
			owner.soundPending=false;
    	}
		return false;

	}
}
