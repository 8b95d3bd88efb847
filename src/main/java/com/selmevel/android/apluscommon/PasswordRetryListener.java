/*
 * Handles retry after a wrong password by asking the activity to show a new password prompt, with
 * a new empty field.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class PasswordRetryListener implements DialogInterface.OnClickListener {

	final PasswordCheckListener owner;

	PasswordRetryListener(PasswordCheckListener o) {
		owner = o;
	}

	@Override public void onClick(DialogInterface di, int i) {
		owner.activity.promptPassword();
	}
};
