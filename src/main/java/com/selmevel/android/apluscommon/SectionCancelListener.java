/*
 * Dismisses the section start dialog without starting an exam when its cancel button is pressed.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class SectionCancelListener implements DialogInterface.OnClickListener {
	final SectionStartClickListener owner;
	
	SectionCancelListener(SectionStartClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
