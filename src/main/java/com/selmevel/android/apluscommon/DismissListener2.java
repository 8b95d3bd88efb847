/*
 * Dialog button handler that closes the clicked dialog with dismiss, so no cancel listener runs.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class DismissListener2 implements DialogInterface.OnClickListener {

	DismissListener2(DialogOwner owner) {
		super();
		this.owner = owner;
	}

	final DialogOwner owner;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
