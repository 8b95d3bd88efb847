/*
 * Checks the typed password against the extra data of the open file. On a match the prompt closes;
 * otherwise a dialog that can't be dismissed offers cancel, which closes the activity, or retry,
 * which opens a fresh prompt.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

class PasswordCheckListener implements DialogInterface.OnClickListener {

	final StartVceActivity activity;
	private final EditText passwordField;
	/**
	 * This is the same listener instance the prompt's own cancel button uses, so cancelling from
	 * either dialog ends the activity.
	 */
	private final DialogInterface.OnClickListener cancelListener;

	PasswordCheckListener(StartVceActivity a, EditText pf, DialogInterface.OnClickListener c) {
		activity = a;
		passwordField = pf;
		cancelListener = c;
	}

	@Override
	public void onClick(DialogInterface di, int i) {
		String input = passwordField.getText().toString();

		// The match is exact and case-sensitive. An empty field passes only if the extra data is
		// also empty.
		if (input.equals(activity.vce.getExtraData())) 
			di.cancel();
		else 
			new AlertDialog.Builder(((Dialog) di).getContext())
				.setTitle(AplusCommonResourceIds.error)
				.setIcon(DrawableResources.ic_dialog_alert)
				.setMessage(AplusCommonResourceIds.password_incorrect)
				.setCancelable(false)
				.setPositiveButton(AplusCommonResourceIds.cancel, cancelListener)
				.setNegativeButton(AplusCommonResourceIds.retry, new PasswordRetryListener(this))
				.create().show();
	}
};
