/*
 * Yes-button handler of the delete dialog. It removes the entry at the stored position from the
 * recorded list and then deletes its stored result, which continues into DeleteRequestCallback and
 * DeleteDoneCallback.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {

	final ExamsFragment fragment;
	private final int position;

	DeleteConfirmListener2(ExamsFragment fragment, int position) {
		super();
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The entry string is read once, so both stores and the later exam-state deletion all get
		// the same value.
		final String entry = (String) fragment.entries.get(position);
		com.selmevel.android.richtext.ResultRecorder.removeEntry(fragment.getActivity(), entry);
		com.selmevel.android.richtext.ResultStore.deleteResult(fragment.getActivity(), 
				entry, new DeleteRequestCallback(this, entry));
	}

}
