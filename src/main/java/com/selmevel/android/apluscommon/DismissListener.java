/*
 * Handles the cancel button of the delete dialog. It only closes the dialog, so nothing is
 * removed.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    
	final StartVceActivity activity;
	
	DismissListener(StartVceActivity a){
		activity = a;
	}
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}	
}
