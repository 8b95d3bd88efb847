/*
 * In the add-to-group dialog, tapping a known group copies its name into the text field. Nothing
 * is saved until the Add button is pressed.
 */
package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

class FolderItemClickListener implements AdapterView.OnItemClickListener {

	private final View addToFolderView;
	final EntryActionHandler handler;

	FolderItemClickListener(EntryActionHandler handler, View addToFolderView) {
		super();
		this.handler = handler;
		this.addToFolderView = addToFolderView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		((EditText) addToFolderView
				.findViewById(ResourceIds.exams_new_folder))
				.setText((String) handler.fragment.folders
						.get(position));
	}

}
