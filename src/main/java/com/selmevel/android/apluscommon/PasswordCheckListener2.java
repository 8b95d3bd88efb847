/*
 * Checks the password typed into the lock dialog. On a match it launches the pending exam;
 * otherwise it shows an error dialog that offers retry or cancel.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.selmevel.android.richtext.ScanImage;

class PasswordCheckListener2 implements DialogInterface.OnClickListener {
	final SavedStatesFragment owner;
	private final EditText passwordField;
	private final DialogInterface.OnClickListener okListener;
	
	PasswordCheckListener2(SavedStatesFragment owner, EditText password, DialogInterface.OnClickListener okListener) {
		this.owner = owner;
		this.passwordField = password;
		this.okListener = okListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String password = passwordField.getText().toString();
		// Two values are accepted: the current image's extra data or the fragment's fixed string.
		if(password.equals(ScanImage.current.getExtraData()) || password.equals(owner.expectedPassword())) {
			// The lock dialog is closed before launching. launchPending clears the pending intent,
			// so a later call starts nothing.
			dialog.cancel();
			owner.launchPending();
		} else {
			// Retry opens a new password dialog. Cancel runs the listener passed in, which in
			// askPassword finishes the activity.
			AlertDialog ad = new AlertDialog.Builder(((Dialog) dialog).getContext()).
			setTitle(AplusCommonResourceIds.error).
			setIcon(DrawableResources.ic_dialog_alert).
			setMessage(AplusCommonResourceIds.password_incorrect).
			setPositiveButton(AplusCommonResourceIds.cancel, okListener).
			setNegativeButton(AplusCommonResourceIds.retry, new PasswordRetryListener2(this)).
			create();
			ad.show();
		}
	}
}
