/*
 * Drawer-open half of the start screen's drawer pair; ControlsRevealListener undoes each change
 * here when the drawer closes. The spinner and button are given at construction. The handle is
 * looked up through the activity on every open, so the listener holds the activity rather than the
 * handle. Both listeners must switch the same handle between its open and close images.
 */
package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.selmevel.android.apluscommon.objects.OnDrawerOpenListener;

/**
 * Handles the drawer opening. It hides the controls with INVISIBLE, which keeps their space, and
 * switches the handle to its close image.
 */
class ControlsHideListener implements OnDrawerOpenListener {
	final StartVceActivity activity;
	
	private final Spinner spinner;
	private final Button button;
	
	ControlsHideListener(StartVceActivity a, Spinner s, Button b){
		activity = a;
		spinner = s;
		button = b;
	}
	
	@Override
	public void onDrawerOpened() {
		// Only a visible spinner is hidden, so a spinner set to GONE for single-exam files stays
		// GONE.
		if(spinner.getVisibility() == View.VISIBLE) spinner.setVisibility(View.INVISIBLE);
		button.setVisibility(View.INVISIBLE);
		Button handle = ((Button)activity.findViewById(ResourceIds.handle));
		handle.setBackgroundResource(DrawableResources.slider_button_close);
	}
}
