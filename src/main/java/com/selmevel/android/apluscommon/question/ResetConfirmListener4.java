/*
 * Handles the reset answer. Yes resets the exhibit's slots and requests a layout so each slot view
 * redraws, while no changes nothing.
 */
package com.selmevel.android.apluscommon.question;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

class ResetConfirmListener4 implements DialogInterface.OnClickListener {
	private final RelativeLayout rl;
	final ResetClickListener4 owner;
		
	ResetConfirmListener4(ResetClickListener4 owner, RelativeLayout rl) {
		this.owner = owner;
		this.rl = rl;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which)
        {
            case DialogInterface.BUTTON_POSITIVE:
            	owner.owner.exhibits.getSlots().reset();
            	// Without this request the views keep showing the old placement.
            	rl.requestLayout();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
	}
}
