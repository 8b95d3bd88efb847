// List adapter of the folder picker: each folder with its counts and an add button.
package com.selmevel.android.apluscommon.addfiles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmevel.android.apluscommon.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the folders listed by FileLister.listFolders with the number of exam files and folders
 * each holds.
 */
class DirAdapter extends BaseAdapter {

	private final AddDirActivity activity;
	private List data = new ArrayList();



	DirAdapter(AddDirActivity activity) {
		this.activity = activity;
	}



	void setData(List list) {
		data = list;
		notifyDataSetChanged();
	}



	@Override
	public int getCount() {
		return data.size();
	}



	@Override
	public Object getItem(int position) {
		return data.get(position);
	}



	@Override
	public long getItemId(int position) {
		return position;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(activity).inflate(R.layout.adddir_adapter, parent, false);
			row.findViewById(R.id.adddir_adapter_addbtn).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					activity.addDir((File) v.getTag());
				}
			});
		}
		File dir = (File) data.get(position);
		String path = dir.getAbsolutePath();
		row.findViewById(R.id.adddir_adapter_addbtn).setTag(dir);
		((TextView) row.findViewById(R.id.adddir_adapter_dirname)).setText(dir.getName());
		((TextView) row.findViewById(R.id.adddir_adapter_dirfiles)).setText(
				FileLister.countExamFiles(path) + activity.getText(R.string.exams_nrofentries).toString()
				+ ", " + FileLister.countFolders(path) + activity.getText(R.string.exams_nroffolders));
		return row;
	}
}
