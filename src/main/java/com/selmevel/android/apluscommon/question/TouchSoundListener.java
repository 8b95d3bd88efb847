/*
 * Plays a click on touch only while the builder's soundPending flag is set, then clears it, so the
 * several touch events of one press make a single sound.
 */
package com.selmevel.android.apluscommon.question;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

class TouchSoundListener implements View.OnTouchListener {

	final StudyTabsBuilder studyTabs;


	TouchSoundListener(StudyTabsBuilder studyTabs) {
		this.studyTabs = studyTabs;
	}


	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(studyTabs.soundPending) {
			v.playSoundEffect(SoundEffectConstants.CLICK);
			studyTabs.soundPending = false;
		}
		// Returning false leaves the event to the button, so it still gets checked.
		return(false);
	}

}
