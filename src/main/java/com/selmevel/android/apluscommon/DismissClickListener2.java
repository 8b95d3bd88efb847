/*
 * Cancel-button handler of the delete confirmation. It dismisses the dialog, so nothing is removed
 * and no cancel listener runs.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {

	DismissClickListener2(ExamsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final ExamsFragment fragment;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
