/*
 * Runs once the store has cleared all saved states. It reloads the list through the fragment,
 * reached via the confirm listener, then shows a short notice.
 */
package com.selmevel.android.apluscommon;

import android.widget.Toast;

import com.selmevel.android.richtext.ClearCallback;

class ClearDoneCallback implements ClearCallback {
	final ClearConfirmListener owner;
	
	ClearDoneCallback(ClearConfirmListener owner) {
		this.owner = owner;
	}
	@Override
	public void onCleared() {
		owner.owner.reload();
		Toast.makeText(owner.owner.getActivity(), AplusCommonResourceIds.states_entries_removed, Toast.LENGTH_SHORT).show();
	}
}
