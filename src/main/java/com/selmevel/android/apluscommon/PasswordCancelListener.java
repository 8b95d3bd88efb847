/*
 * Closes the start screen when the user gives up on the password. Both the prompt and the
 * wrong-password dialog use it.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class PasswordCancelListener implements DialogInterface.OnClickListener {

	final StartVceActivity activity;

	PasswordCancelListener(StartVceActivity a) {
		activity = a;
	}

	@Override public void onClick(DialogInterface di, int i) {
		activity.finish();
	}
};
