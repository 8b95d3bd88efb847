/*
 * Drawer-close counterpart of ControlsHideListener: it brings back the button, the spinner and the
 * handle's open image. The spinner is restored only from INVISIBLE, so one left GONE stays GONE.
 * Any touch listener set on the start screen's scroll view is also removed here.
 */
package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.selmevel.android.apluscommon.objects.OnDrawerCloseListener;

class ControlsRevealListener implements OnDrawerCloseListener {
	final StartVceActivity owner;
	private final Spinner spinner;
	private final Button button;
		
	ControlsRevealListener(StartVceActivity owner, Spinner spinner, Button button) {
		this.owner = owner;
		this.spinner = spinner;
		this.button = button;
	}
		
	@Override
	public void onDrawerClosed() {	
		ScrollView scroller = (ScrollView) owner.findViewById(ResourceIds.startvce_scroll);
		scroller.setOnTouchListener(null);
		if(spinner.getVisibility() == View.INVISIBLE) {
			spinner.setVisibility(View.VISIBLE);	
		}
		button.setVisibility(View.VISIBLE);
		Button handle = (Button) owner.findViewById(ResourceIds.handle);
		handle.setBackgroundResource(DrawableResources.slider_button);
	}
}
