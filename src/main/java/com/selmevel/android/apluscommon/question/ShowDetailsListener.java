/*
 * When clicked, opens the exhibit's details in an InfoDialogFragment tagged "dialog". If the
 * exhibit has no details, the click does nothing.
 */
package com.selmevel.android.apluscommon.question;

import android.support.v4.app.FragmentManager;
import android.view.View;

class ShowDetailsListener implements View.OnClickListener {
	final ExhibitPlacerDialog owner;

	ShowDetailsListener(ExhibitPlacerDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.exhibits.getDetails() != null) {
			FragmentManager fm = owner.getActivity().getSupportFragmentManager();
			InfoDialogFragment newFragment = new InfoDialogFragment();
			newFragment.setDocument(owner.exhibits.getDetails());
			newFragment.show(fm.beginTransaction(), "dialog");
		}
	}
}
