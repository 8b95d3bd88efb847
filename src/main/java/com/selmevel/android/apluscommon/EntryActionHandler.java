/*
 * Runs the action picked in an entry's ActionMenuDialog, chosen by index, on the entry at the list
 * position given at construction. The actions are open, add to or remove from a group, delete,
 * move up and move down. Actions that change the stored order or groups reload the list with
 * refreshEntries. The menu is dismissed after any index, including one without a case.
 */
package com.selmevel.android.apluscommon;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.selmevel.android.util.AppUtils;

class EntryActionHandler implements ActionMenuListener {

	final ExamsFragment fragment;
	private final int position;

	EntryActionHandler(ExamsFragment fragment, int position) {
		super();
		this.fragment = fragment;
		this.position = position;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onItemAction(ActionMenuDialog menu, int which) {
		switch (which) {
		case 0: { // open entry
			// Action 0 passes the entry string itself to openEntry.
			fragment.openEntry((String) fragment.entries.get(this.position));
			break;
		}
		case 1: { // folder
			// At the top level, action 1 opens a dialog to pick or type a group name. Inside a
			// group, it removes the entry from that group instead.
			if (!fragment.hasFolder()) {
				LayoutInflater inflater = (LayoutInflater) menu.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// The view is inflated with a null parent because it becomes the dialog's content,
				// hence the lint suppression on the method.
				View addToFolderView = inflater.inflate(LayoutIds.exams_new_folder, null);

				ListView foldersLv = (ListView) addToFolderView
						.findViewById(ResourceIds.exams_folders);
				foldersLv.setAdapter(new ArrayAdapter(fragment.getActivity(),
						LayoutIds.exams_new_folder_adapter,
						fragment.folders));
				foldersLv.setDivider(AppUtils.getDrawable(fragment.getActivity(),
						DrawableResources.list_divider));
				foldersLv.setDividerHeight(1);
				View foldersSep = addToFolderView
						.findViewById(ResourceIds.exams_folders_sep);

				// Tapping a known group copies its name into the text field (see
				// FolderItemClickListener).
				foldersLv
						.setOnItemClickListener(new FolderItemClickListener(
								this, addToFolderView));

				// When there are no groups yet, the separator next to the empty list is hidden.
				if (fragment.folders.size() == 0) {
					foldersSep.setVisibility(View.GONE);
				}

				AlertDialog.Builder adb = new AlertDialog.Builder(
						menu.getContext(), StyleRes.Dialog_Alert);
				adb.setTitle(StringResources.exams_select).setView(addToFolderView)
						.setNegativeButton(StringResources.cancel, null)
						.setPositiveButton(StringResources.add, null);
				AlertDialog dialog = adb.create();
				dialog.show();

				// getButton returns the button only once the dialog is shown. Replacing its click
				// listener bypasses the built-in auto-dismiss, so FolderConfirmClickListener
				// closes the dialog itself.
				Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
				button.setOnClickListener(new FolderConfirmClickListener(this, addToFolderView,
						position, dialog));
			} else {
				// Clearing folder first makes refreshEntries load the top level, where the entry
				// now lies.
				fragment.folder = "";
				com.selmevel.android.richtext.ResultRecorder.removeFromGroup(fragment.getActivity(), 
						(String) fragment.entries.get(position));
				fragment.refreshEntries();
			}
			break;
		}
		case 2: { // delete
			// Deletion goes through a confirmation dialog; nothing is removed here.
			fragment.confirmDelete(position);
			break;
		}
		case 3: { // move up
			// The stored order changes, so the list is reloaded to keep the positions in line with
			// it.
			com.selmevel.android.richtext.ResultRecorder.moveUp(fragment.getActivity(), 
					(String) fragment.entries.get(position));
			fragment.refreshEntries();
			Toast.makeText(fragment.getActivity(),
					StringResources.exams_moved_up,
					Toast.LENGTH_SHORT).show();
			break;
		}
		case 4: { // move down
			com.selmevel.android.richtext.ResultRecorder.moveDown(fragment.getActivity(), 
					(String) fragment.entries.get(position));
			fragment.refreshEntries();
			Toast.makeText(fragment.getActivity(),
					StringResources.exams_moved_down,
					Toast.LENGTH_SHORT).show();
			break;
		}
		}
		// The menu closes after every action, including an index with no case.
		menu.dismiss();
	}

}
