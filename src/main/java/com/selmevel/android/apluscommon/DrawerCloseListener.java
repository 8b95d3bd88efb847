/*
 * Restores the score screen when the sliding drawer closes: the scroll view loses its touch
 * listener and the drawer handle goes back to the plain slider image.
 */
package com.selmevel.android.apluscommon;

import android.widget.Button;
import android.widget.ScrollView;

import com.selmevel.android.apluscommon.objects.OnDrawerCloseListener;

class DrawerCloseListener implements OnDrawerCloseListener {
	final ScoreActivity activity;

	DrawerCloseListener(ScoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDrawerClosed() {
		ScrollView scrollview = (ScrollView)activity.findViewById(ResourceIds.showscore_scroll);
		scrollview.setOnTouchListener(null);
		((Button)activity.findViewById(ResourceIds.handle)).setBackgroundResource(DrawableResources.slider_button);
	}
}
