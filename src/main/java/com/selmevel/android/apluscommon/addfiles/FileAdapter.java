// List adapter of the file browser: folders and exam files with version and size.
package com.selmevel.android.apluscommon.addfiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmevel.android.apluscommon.R;
import com.selmevel.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the FileEntry list of one directory. Folder rows show only their name; file rows show
 * name, version and size.
 */
class FileAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	/**
	 * Raw list of FileEntry; setData keeps the caller's list itself, not a copy.
	 */
	private List data = new ArrayList();



	FileAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}



	/**
	 * Replace the listed entries.
	 * @param list FileEntry objects
	 */
	void setData(List list) {
		data = list;
		// Makes the list view ask getCount and getView again.
		notifyDataSetChanged();
	}



	/**
	 * A new empty list is assigned rather than the old one cleared, so the list passed to setData
	 * is left as it was.
	 */
	void clearData() {
		data = new ArrayList();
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
		// Positions serve as ids, so ids change meaning after setData.
		return position;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row may last have shown the other kind of entry, so every view's visibility
		// is set on each bind, not only the ones that differ.
		View row = convertView;
		if (row == null) {
			row = inflater.inflate(R.layout.addfile_adapter, parent, false);
		}
		FileEntry entry = (FileEntry) data.get(position);
		// isDirectory asks the file system at bind time; the entry does not store it.
		boolean isDir = entry.file.isDirectory();
		int fileViews = isDir ? View.GONE : View.VISIBLE;

		((ImageView) row.findViewById(R.id.addfile_adapter_fileicon)).setImageResource(
				isDir ? R.drawable.adapter_folder : R.drawable.adapter_file_vce);
		TextView dirName = (TextView) row.findViewById(R.id.addfile_adapter_dirname);
		dirName.setText(entry.file.getName());
		dirName.setVisibility(isDir ? View.VISIBLE : View.GONE);

		TextView fileName = (TextView) row.findViewById(R.id.addfile_adapter_filename);
		fileName.setText(entry.file.getName());
		fileName.setVisibility(fileViews);
		// Header digits 2 and 3 give the version, e.g. 2.3
		TextView version = (TextView) row.findViewById(R.id.addfile_adapter_fileversion);
		version.setText(entry.majorVersion + "." + entry.minorVersion);
		version.setVisibility(fileViews);
		row.findViewById(R.id.addfile_adapter_fileversionl).setVisibility(fileViews);
		TextView size = (TextView) row.findViewById(R.id.addfile_adapter_filesize);
		// The size is formatted for folders too, but its views are hidden there.
		size.setText(AppUtils.formatSize(entry.file.length(), true));
		size.setVisibility(fileViews);
		row.findViewById(R.id.addfile_adapter_filesizel).setVisibility(fileViews);
		return row;
	}
}
