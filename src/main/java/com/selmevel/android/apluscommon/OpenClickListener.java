/*
 * Start-button click on a file row. The button's tag holds the entry index, and that entry's
 * string goes to the fragment through onNameSelected, which opens it.
 */
package com.selmevel.android.apluscommon;

import android.view.View;

class OpenClickListener implements View.OnClickListener {
	final ExamsAdapter adapter;

	@SuppressWarnings("rawtypes")
	OpenClickListener(ExamsAdapter examsAdapter) {
		super();
		adapter = examsAdapter;
	}

	@Override
	public void onClick(View v) {
		final int i = ((Integer) v.getTag());
		String filename = (String) adapter.entries.get(i);

		adapter.listener
				.onNameSelected(filename);
	}
}
