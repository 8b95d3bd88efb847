/*
 * Opens the action menu for the tapped list row. It passes the row's position to the fragment so
 * the later actions refer to that entry.
 */
package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.AdapterView;

class StateItemClickListener implements AdapterView.OnItemClickListener {
	final SavedStatesFragment owner;
	
	StateItemClickListener(SavedStatesFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.showEntryMenu(position);
	}
}
