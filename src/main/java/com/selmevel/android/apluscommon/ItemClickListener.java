/*
 * Row click handler. It reads the row's index tag: -1 returns to the top level, a grouped entry at
 * the top level opens its group, and any other entry opens the entry action menu.
 */
package com.selmevel.android.apluscommon;

import android.view.View;

import com.selmevel.android.richtext.AppSetup;
import com.selmevel.android.richtext.EntryInfo;

class ItemClickListener implements View.OnClickListener {
	final ExamsAdapter adapter;

	@SuppressWarnings("rawtypes")
	ItemClickListener(ExamsAdapter examsAdapter) {
		super();
		adapter = examsAdapter;
	}

	@Override
	public void onClick(final View v) {
		// The tag is set by ExamsAdapter.getView and is already shifted by one inside a group.
		final int which = ((Integer) v.getTag()).intValue();
		if (which < 0) {
			adapter.listener.onFolderSelected("");
		}
		else {
			EntryInfo t = AppSetup.parseEntry((String) adapter.entries
					.get(which));

			if (t.group.length() > 0 && adapter.folder.length() == 0) { // folder
				adapter.listener.onFolderSelected(t.group);
			} else {
				adapter.listener.onPositionSelected(which);
			}
		}
	}
}
