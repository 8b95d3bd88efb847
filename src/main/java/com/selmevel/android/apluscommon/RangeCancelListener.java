/*
 * Handles the cancel button of the range confirmation by cancelling the dialog.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class RangeCancelListener implements DialogInterface.OnClickListener {
	
	final RangeClickListener owner;

	RangeCancelListener(RangeClickListener o){
		owner = o;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
	}
}
