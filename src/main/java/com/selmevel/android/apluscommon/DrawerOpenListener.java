/*
 * Shows the close image on the drawer handle when the sliding drawer opens; DrawerCloseListener
 * sets the plain image back.
 */
package com.selmevel.android.apluscommon;

import android.widget.Button;

import com.selmevel.android.apluscommon.objects.OnDrawerOpenListener;

class DrawerOpenListener implements OnDrawerOpenListener {
	final ScoreActivity activity;

	DrawerOpenListener(ScoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDrawerOpened() {
		((Button)activity.findViewById(ResourceIds.handle)).setBackgroundResource(DrawableResources.slider_button_close);
	}
}
