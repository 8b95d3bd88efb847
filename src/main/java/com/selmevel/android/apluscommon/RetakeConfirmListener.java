/*
 * After the retake warning is confirmed, opens the entry at the stored position with retake set,
 * so its saved state is deleted once the exam has started.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class RetakeConfirmListener implements DialogInterface.OnClickListener {
	final EntryActionListener owner;
	private final int entryIndex;
	
	RetakeConfirmListener(EntryActionListener owner, int entryIndex) {
		this.owner = owner;
		this.entryIndex = entryIndex;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.openEntry(entryIndex, true);
	}
}
