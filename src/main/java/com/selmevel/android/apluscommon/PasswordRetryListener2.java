/*
 * After a wrong password, opens a new password dialog through the fragment, reached via the check
 * listener.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class PasswordRetryListener2 implements DialogInterface.OnClickListener {
	final PasswordCheckListener2 owner;
	
	PasswordRetryListener2(PasswordCheckListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 owner.owner.askPassword();
	}
}
