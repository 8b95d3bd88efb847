// List adapter of the folder picker: each folder with its counts and an add button.
package com.selmevel.android.apluscommon.addfiles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmevel.android.apluscommon.R;

import java.io.File;

/**
 * Shows the folders listed by FileLister.listFolders with the number of exam files and folders
 * each holds; the list itself is kept as in FileAdapter.
 */
class DirAdapter extends FileAdapter {

	/**
	 * Kept as AddDirActivity, beyond the Context given to FileAdapter, so rows can call addDir and
	 * read strings.
	 */
	private final AddDirActivity activity;



	DirAdapter(AddDirActivity activity) {
		super(activity);
		this.activity = activity;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(activity).inflate(R.layout.adddir_adapter, parent, false);
			// The listener is set once per inflated row and reads the folder from the button's
			// tag, which every bind resets, so a recycled row returns its current folder.
			row.findViewById(R.id.adddir_adapter_addbtn).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					activity.addDir((File) v.getTag());
				}
			});
		}
		// Items here are File objects, not FileEntry, so FileAdapter's getView, which casts to
		// FileEntry, is not used.
		File dir = (File) getItem(position);
		String path = dir.getAbsolutePath();
		// Counts are computed again on each bind; e.g. 3 files and 2 folders give "3" +
		// exams_nrofentries + ", 2" + exams_nroffolders.
		row.findViewById(R.id.adddir_adapter_addbtn).setTag(dir);
		((TextView) row.findViewById(R.id.adddir_adapter_dirname)).setText(dir.getName());
		((TextView) row.findViewById(R.id.adddir_adapter_dirfiles)).setText(
				FileLister.countExamFiles(path) + activity.getText(R.string.exams_nrofentries).toString()
				+ ", " + FileLister.countFolders(path) + activity.getText(R.string.exams_nroffolders));
		return row;
	}
}
