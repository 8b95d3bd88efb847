/*
 * Passes the row position stored in the tapped review icon's tag to the adapter's callback.
 */
package com.selmevel.android.apluscommon;

import android.view.View;

class ReviewClickListener implements View.OnClickListener {
	final StatesAdapter owner;
	
	ReviewClickListener(StatesAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.callback.select((Integer) v.getTag());
	}
}
