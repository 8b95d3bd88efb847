// Stand-in for the Dropbox Chooser screen (not served here): lists the local folder "Dropbox".
package com.a.a.a;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.drive.OpenFileActivity;

import java.io.File;

/**
 * Stand-in: offers the files of Dropbox on the external storage, listed as the Drive stand-in
 * lists its folder, and returns the picked one as a file:// URI in the result's data.
 */
public class ChooserActivity extends OpenFileActivity {

	public static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "Dropbox");
	}

	@Override
	protected File listedFolder() {
		return folder();
	}

	@Override
	protected void onListItemClick(ListView list, View v, int position, long id) {
		setResult(RESULT_OK, new Intent().setData(Uri.fromFile(files[position])));
		finish();
	}
}
