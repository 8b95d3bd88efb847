package com.selmevel.android.apluscommon.addfiles;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.selmevel.android.apluscommon.LayoutIds;

import java.util.List;

/**
 * A fragment that displays a list of files in a directory.
 * As the directory contents change (ie. files are added or deleted), the lists is updated.
 */
public final class AddFileFragment extends ListFragment implements LoaderManager.LoaderCallbacks {

	// The default start directory
	protected final static String defaultPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	// The directory that is being listed
	private String currentPath;
	// Id of the container view this fragment is placed in
	// (to replace with a new fragment listing a subdirectory when directories are selected).
	private int containerId;
	// The adapter to manage the item list
	private FileAdapter adapter;
	// The view placed above the list to go back to the parent dir
	private View headerView;



	/**
	 * Create a new fragment for the given directory path
	 * @param path the directory to display
	 * @param containerViewId id of the container view the fragment is placed in
	 * @return a new fragment
	 */
	protected static AddFileFragment newInstance(String path, int containerViewId) {
		// Set the default path
		if (path == null) {
			// A null path falls back to the external storage root, so every fragment made here has
			// a directory to list.
			path = defaultPath;
		}

		// Create new fragment instance and pass arguments
		AddFileFragment frag = new AddFileFragment();
		// Path and container id are passed as arguments, not fields, so onCreate can read them
		// again when the system recreates the fragment.
		Bundle args = new Bundle();
		args.putString("path", path);
		args.putInt("container", containerViewId);
		frag.setArguments(args);

		return frag;
	}



	/**
	 * Create the loader that lists the current directory.
	 */
	@Override
	public android.support.v4.content.Loader onCreateLoader(int id, Bundle args) {
		// Lists currentPath as read from the "path" argument in onCreate; id and args are not
		// used.
		return new FileListLoader(getActivity(), currentPath);
	}



	/**
	 * Clear the displayed list when the loader is reset.
	 */
	@Override
	public void onLoaderReset(android.support.v4.content.Loader loader) {
		adapter.clearData();
	}



	/**
	 * Pass newly loaded data on to the list.
	 */
	@Override
	public void onLoadFinished(android.support.v4.content.Loader loader, Object data) {
		onFilesLoaded(loader, (List)data);
	}



	/**
	 * Callback that is used to update the displayed file list if it changes
	 * @param loader the file list loader
	 * @param data the file list
	 */
	public void onFilesLoaded(android.support.v4.content.Loader loader, List data) {
		// The adapter gets the new list before either call below; whether the fragment is resumed
		// decides which of the two calls runs.
		adapter.setData(data);

		if (isResumed()) {
			setListShown(true);
		}
		else {
			setListShownNoAnimation(true);
		}
	}



	/**
	 * React to item clicks.
	 *  - If a supported file is selected, pass its URI to the activity
	 *  - If a directory is selected, start a new fragment to display the contents of the selected directory
	 *  - If the header item is selected, forward this to the activity
	 */
	@Override
	public void onListItemClick(ListView listView, View v, int position, long id) {
		FileAdapter listAdapter;

		// Once onActivityCreated adds the header, the list wraps the FileAdapter and the header
		// takes position 0. Decrementing maps clicks to adapter indices, so a header click becomes
		// -1.
		if (listView.getAdapter() instanceof HeaderViewListAdapter) {
			listAdapter = (FileAdapter)((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter();

			position--;
		}
		else {
			listAdapter = (FileAdapter)listView.getAdapter();
		}

		if (listAdapter == null) {
			return;
		}

		if (position < 0) {
			// User selected "go up one level" item.
			// Forward this event to the activity.
			((AddFileActivity)getActivity()).navigateUp();
		}
		else {
			// User selected a file item
			FileEntry item = (FileEntry)listAdapter.getItem(position);

			if (item == null) {
				return;
			}

			// currentPath is updated on every item click, including files, before the directory
			// check.
			currentPath = item.file.getAbsolutePath();

			if (item.file.isDirectory()) {
				// User selected a directory item. Navigate to directory.

				// Create new fragment
				AddFileFragment newFragment = AddFileFragment.newInstance(currentPath, containerId);

				// Replace whatever is in the container view with the new fragment,
				// using the fragment open transition
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(containerId, newFragment)
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
						.commit();
				
			}
			else {
				// User selected a supported file item. Pass it to the activity.
				((AddFileActivity)getActivity()).addFile(Uri.fromFile(item.file).toString());
			}
		}
	}



	/**
	 * Initialize the view that contains the directory contents.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The root "/" has no parent, so it gets no up-header; headerView is set in onCreateView,
		// which runs before this method.
		if (headerView != null && !currentPath.equals("/")) {
			getListView().addHeaderView(headerView);
		}

		setListAdapter(adapter);
		setListShown(false);
		// Loader id 0 is the only loader here, with this fragment receiving its callbacks.
		getLoaderManager().initLoader(0, null, this);

		super.onActivityCreated(savedInstanceState);
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adapter = new FileAdapter(getActivity());

		// Fragments made by newInstance always carry both arguments, and their path is never null.
		if (getArguments() != null) {
			currentPath = getArguments().getString("path");
			containerId = getArguments().getInt("container");
		}

		((AddFileActivity)getActivity()).setCurrentPath(currentPath);
	}



	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The header is inflated without a parent; addHeaderView in onActivityCreated attaches it.
		headerView = inflater.inflate(LayoutIds.addfilelist_header, null);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

}
