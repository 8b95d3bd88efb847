/*
 * Serves as a dialog button handler whose click does nothing.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    
	final DialogOwner owner;
	
	NoOpClickListener(DialogOwner o){
		owner = o;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        // Nothing to do
	}
}
