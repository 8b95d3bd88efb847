/*
 * When the dialog is dismissed, replaces the spinner adapter's contents with one entry, the text
 * returned by getSelectedSectionsText called with false.
 */
package com.selmevel.android.apluscommon.objects;

import android.content.DialogInterface;

class SectionDismissListener implements DialogInterface.OnDismissListener {
	final VSectionSpinner spinner;

	SectionDismissListener(VSectionSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.spinner.adapter.clear();
		this.spinner.adapter.add(this.spinner.getSelectedSectionsText(false));
	}

}
