// Stand-in for the Dropbox Chooser screen (not served here): lists the local folder "Dropbox".
package com.a.a.a;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * Stand-in: offers the files of Dropbox on the external storage and returns the picked one as a
 * file:// URI in the result's data.
 */
public class ChooserActivity extends ListActivity {

	public static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "Dropbox");
	}

	private File[] files;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File folder = folder();
		setTitle(folder.getAbsolutePath());
		files = folder.listFiles();
		if (files == null) {
			files = new File[0];
		}
		Arrays.sort(files);
		String[] names = new String[files.length];
		for (int n = 0; n < files.length; n++) {
			names[n] = files[n].getName();
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView list, View v, int position, long id) {
		setResult(RESULT_OK, new Intent().setData(Uri.fromFile(files[position])));
		finish();
	}
}
