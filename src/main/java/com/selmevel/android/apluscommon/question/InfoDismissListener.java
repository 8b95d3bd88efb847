/*
 * Closes the section info dialog when the attached view is clicked, and holds no other state.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;

class InfoDismissListener implements View.OnClickListener {
	final SectionInfoDialog owner;

	InfoDismissListener(SectionInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
