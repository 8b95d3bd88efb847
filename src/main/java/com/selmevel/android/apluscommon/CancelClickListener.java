/*
 * Negative-button handler for the clear-all confirmation dialog: a click cancels the dialog, and
 * no entries or results are touched.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	CancelClickListener(ExamsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final ExamsFragment fragment;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
