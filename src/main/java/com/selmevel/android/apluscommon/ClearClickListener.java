/*
 * Forwards a tap on the clear button to the fragment, which asks for confirmation before anything
 * is removed.
 */
package com.selmevel.android.apluscommon;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
	final SavedStatesFragment owner;
	
	ClearClickListener(SavedStatesFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.confirmClear();
	}
}
