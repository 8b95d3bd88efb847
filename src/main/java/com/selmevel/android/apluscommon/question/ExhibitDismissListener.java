/*
 * Closes the exhibit placement dialog when the view it is attached to is clicked, and keeps no
 * other state.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;

class ExhibitDismissListener implements View.OnClickListener {
	final ExhibitPlacerDialog owner;

	ExhibitDismissListener(ExhibitPlacerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
