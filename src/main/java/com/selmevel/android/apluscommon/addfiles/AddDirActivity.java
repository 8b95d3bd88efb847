// Screen that browses the device's folders and returns the folder whose exam files are to be added.
package com.selmevel.android.apluscommon.addfiles;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.io.File;

import com.selmevel.android.apluscommon.R;

/**
 * Lists the folders of the current folder, starting at the external storage root. A row opens
 * its folder, the row's add button returns that folder's absolute path in the "dir" extra.
 */
public class AddDirActivity extends ListActivity {

	// The folder being listed
	String currentPath;
	private DirAdapter adapter;
	/**
	 * The up row above the list.
	 */
	private View headerView;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adddir_activity);
		setTitle(R.string.aplusmenu_localdir);

		// adapter and headerView must be set before the first showFolder below, which uses both.
		adapter = new DirAdapter(this);
		setListAdapter(adapter);
		headerView = findViewById(R.id.addfile_header_layout);
		// The up row is hidden at "/", so this never runs there, where getParent would give null
		// and showFolder would fail on path.equals.
		headerView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showFolder(new File(currentPath).getParent());
			}
		});

		// A recreated activity reopens the folder it saved under "path" in onSaveInstanceState; a
		// new one starts at AddFileFragment.defaultPath.
		showFolder(savedInstanceState != null ? savedInstanceState.getString("path")
				: AddFileFragment.defaultPath);
	}



	/**
	 * List the folders of the given folder; the up row is hidden at the root.
	 */
	void showFolder(String path) {
		currentPath = path;
		getActionBar().setSubtitle(path);
		headerView.setVisibility(path.equals("/") ? View.GONE : View.VISIBLE);
		// The list holds File objects, as onListItemClick and DirAdapter cast its items to File.
		adapter.setData(FileLister.listFolders(path));
	}



	/**
	 * Return the chosen folder to the caller.
	 */
	void addDir(File dir) {
		// The caller reads the absolute path from the "dir" extra of the result.
		setResult(RESULT_OK, new Intent().putExtra("dir", dir.getAbsolutePath()));
		finish();
	}



	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// A row click only goes into that folder; the row's add button is what picks it.
		showFolder(((File) adapter.getItem(position)).getAbsolutePath());
	}



	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("path", currentPath);
	}
}
