// Stand-in for the Google Drive file picker (not served here): lists the local folder "GoogleDrive".
package com.google.android.gms.drive;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * Stand-in: offers the files and folders of GoogleDrive on the external storage and returns the
 * picked one as a DriveId in the "response_drive_id" extra.
 */
public class OpenFileActivity extends ListActivity {

	public static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "GoogleDrive");
	}

	protected File[] files;

	// The folder offered; the Dropbox stand-in ChooserActivity offers its own
	protected File listedFolder() {
		return folder();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File folder = listedFolder();
		setTitle(folder.getAbsolutePath());
		files = folder.listFiles();
		if (files == null) {
			files = new File[0];
		}
		Arrays.sort(files);
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			names[i] = files[i].getName();
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		setResult(RESULT_OK, new Intent().putExtra("response_drive_id",
				new DriveId(files[position].getAbsolutePath())));
		finish();
	}
}
