package com.selmevel.android.apluscommon.addfiles;

import android.content.Context;
import android.os.FileObserver;

import java.util.List;

/**
 * This loader is used to fetch the content of the user-selected path from the SD card
 * and to keep that information up to date if the SD card data changes.
 */
final class FileListLoader extends android.support.v4.content.AsyncTaskLoader {

	// The directory that is being listed
	private String path;
	// An observer that is able to notify us when the content of the listed directory is changed
	private FileObserver observer;
	// A list of files and directories in the user-selected path
	private List data;



	/**
	 * Create a new file list loader.
	 * @param context Fragment context within which the list is displayed
	 * @param path Absolute path of the user-selected path to list the contents of
	 */
	public FileListLoader(Context context, String path)  {
		super(context);

		this.path = path;
	}



	/**
	 * Hands the given data to the superclass and, unless the loader is started, stops observing
	 * the directory.
	 */
	@Override
	public void onCanceled(Object data) {
		// The result is passed on before the observer is stopped; the list stays cached in data.
		releaseCanceled((List) data);
	}



	/**
	 * Handles a request to start the Loader.
	 */
	@Override
	protected void onStartLoading() {
		// Cached data is handed over again at once, so a restarted loader shows the last list
		// right away.
		if (data != null) {
			// Deliver previously loaded data
			setResult(data);
		}

		// Create observer if needed
		if (observer == null) {
			// The mask covers changes to the directory's content and the directory itself being
			// deleted or moved.
			observer = new DirectoryObserver(this, path,
					FileObserver.MODIFY | FileObserver.MOVED_FROM | FileObserver.MOVED_TO
					| FileObserver.CREATE | FileObserver.DELETE
					| FileObserver.DELETE_SELF | FileObserver.MOVE_SELF);
		}

		// Start watching for changes
		observer.startWatching();

		if (takeContentChanged() || data == null) {
			// Changes happened or there is no existing data:
			// force an asynchronous load
			forceLoad();
		}
	}



	/**
	 * Loads the list contents in the background.
	 */
	@Override
	public Object loadInBackground() {
		return loadFileItems();
	}



	/**
	 * Helper method to take care of caching the new list,
	 * associated resources, and delivering the result to the client.
	 * The results should only be delivered if the Loader is actually started.
	 * @param newData the new list of files in the user-selected directory
	 */
	public void setResult(List newData) {
		// If isReset() is true the new list is not stored and the observer is stopped.
		if (isReset()) {
			// Results are not accepted: release the new data
			stopObserving(newData);
		}
		else {
			// Keep a reference to old data
			List oldData = data;
			// data is replaced whether or not the loader is started, so a later onStartLoading() can hand it
			// over again.
			data = newData;

			// If the loader is currently started ...
			if (isStarted()) {
				// ... do the work to start delivering results
				super.deliverResult(newData);
			}

			// Release the old list; a started loader keeps its single observer watching
			if (oldData != null && oldData != newData && !isStarted()) {
				// Releasing the old list stops the loader's single observer; onStartLoading() creates a new one
				// on its next run.
				stopObserving(oldData);
			}
		}
	}



	/**
	 * Delivers new data through setResult.
	 * @param data list of files
	 */
	@Override
	public void deliverResult(Object data) {
		setResult((List) data);
	}



	/**
	 * Passes the data on to the superclass and releases it; a started loader, whose load gave way
	 * to a newer one, keeps its observer.
	 * @param data list of files
	 */
	public void releaseCanceled(List data) {
		super.onCanceled(data);
		if (!isStarted())
			stopObserving(data);
	}



	/**
	 * Handles a request to stop the Loader.
	 */
	@Override
	protected void onStopLoading() {
		cancelLoad();
	}



	/**
	 * Stops the Loader and releases the current data and observer.
	 */
	@Override
	protected void onReset() {
		// onStopLoading() runs first. data is cleared afterwards, so the next onStartLoading() finds no data and takes the
		// load branch.
		onStopLoading();

		// Release the old directory observer
		if (data != null) {
			stopObserving(data);
			data = null;
		}
	}



	/** 
	 * Stops the current observer.
	 * @param list list of files
	 */
	protected void stopObserving(List list) {
		// Clearing the field lets onStartLoading() create a fresh observer. The list argument is not used.
		if (observer != null) {
			observer.stopWatching();
			observer = null;
		}
	}



	/**
	 * Load the contents of the user-selected directory as a list of FileEntry objects.
	 * @return list of FileEntry objects.
	 */
	public List loadFileItems() {
		return FileLister.listItems(path);
	}
}
