/*
 * Handles the Add button of the add-to-group dialog. A non-blank trimmed name is saved as the
 * entry's group and becomes the fragment's current folder, so the reload shows that group. The
 * dialog closes in every case, and a blank name changes nothing.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class FolderConfirmClickListener implements View.OnClickListener {

	private final int position;
	private final View addToFolderView;
	private final AlertDialog dialog;
	final EntryActionHandler handler;

	FolderConfirmClickListener(EntryActionHandler handler, View addToFolderView,
			int position, AlertDialog dialog) {
		super();
		this.handler = handler;
		this.addToFolderView = addToFolderView;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String folderName = (((EditText) addToFolderView
				.findViewById(ResourceIds.exams_new_folder)).getText()
				.toString()).trim();
		if (folderName.length() > 0) {
			// folder is set before refreshEntries, so the reload opens inside the group the entry
			// just joined.
			handler.fragment.folder = folderName;
			com.selmevel.android.richtext.ResultRecorder.addToGroup(handler.fragment.getActivity(), 
					(String) handler.fragment.entries.get(position),
					handler.fragment.folder);
			handler.fragment.refreshEntries();
		}
		// Dismissed here because this listener replaced the button's built-in auto-dismiss.
		dialog.dismiss();
	}

}
