/*
 * Middle step of deleting one entry. After the stored result is deleted, it deletes the entry's
 * exam state.
 */
package com.selmevel.android.apluscommon;

import com.selmevel.android.richtext.ResultStoreListener;

class DeleteRequestCallback implements ResultStoreListener {

	final DeleteConfirmListener2 confirmListener;
	private final String entry;

	DeleteRequestCallback(DeleteConfirmListener2 confirmListener, String entry) {
		super();
		this.confirmListener = confirmListener;
		this.entry = entry;
	}

	@Override
	public void onDone() {
		// Passing this lets DeleteDoneCallback reach the fragment through confirmListener.
		com.selmevel.android.richtext.ExamStateStore
				.deleteState(entry, new DeleteDoneCallback(this));

	}
	
}
