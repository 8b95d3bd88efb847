/*
 * On each touch of a saved-state row, clears and then sets its file name view's selected state, so
 * every touch is a fresh change. It returns false so the list still gets the row click.
 */
package com.selmevel.android.apluscommon;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class FileNameTouchListener implements  View.OnTouchListener {
	final StatesAdapter owner;
	
	FileNameTouchListener(StatesAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		TextView tv = (TextView) v.findViewById(ResourceIds.savedstatesfile);
		tv.setSelected(false);
		tv.setSelected(true);
		return false;
	}
}
