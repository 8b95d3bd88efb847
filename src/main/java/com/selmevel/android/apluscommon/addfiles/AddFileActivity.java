// Screen that browses the device's folders and returns the picked exam file.
package com.selmevel.android.apluscommon.addfiles;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.selmevel.android.apluscommon.R;

import java.io.File;

/**
 * Hosts an AddFileFragment per folder, starting at the external storage root. A picked file is
 * returned as a file:// URI in the "file" extra.
 */
public class AddFileActivity extends FragmentActivity {

	// The folder shown by the current fragment
	private String currentPath;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addfile_activity);
		setTitle(R.string.choose_file);

		// A recreated activity gets its fragment back from the fragment manager
		if (savedInstanceState == null) {
			showFolder(null);
		}
	}



	/**
	 * Show the given folder in place of the current one; null is the storage root.
	 */
	private void showFolder(String path) {
		// replace with no back stack entry puts a new fragment in the frame for each folder, so
		// Back leaves the activity instead of going up a folder.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.addfile_frame, AddFileFragment.newInstance(path, R.id.addfile_frame))
				.commit();
	}



	/**
	 * Called by the fragment that lists the folder.
	 */
	void setCurrentPath(String path) {
		// navigateUp builds the parent from this value, so it stays null until a fragment has
		// called in.
		currentPath = path;
		getActionBar().setSubtitle(path);
	}



	/**
	 * Show the parent of the current folder.
	 */
	void navigateUp() {
		// The root "/" has no up-header, so there is always a parent here
		showFolder(new File(currentPath).getParent());
	}



	/**
	 * Return the picked file to the caller.
	 * @param uri file:// URI of the file
	 */
	void addFile(String uri) {
		setResult(RESULT_OK, new Intent().putExtra("file", uri));
		finish();
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.addfile, menu);
		return true;
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The storage item passes null, which the fragment takes as the storage root; the root
		// item lists "/" itself.
		if (item.getItemId() == R.id.addfilemenu_sdcard) {
			showFolder(null);
			return true;
		} else
		if (item.getItemId() == R.id.addfilemenu_root) {
			showFolder("/");
			return true;
		}
		// Other items get the default handling.
		return super.onOptionsItemSelected(item);
	}
}
