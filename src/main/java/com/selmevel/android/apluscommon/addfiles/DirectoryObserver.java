package com.selmevel.android.apluscommon.addfiles;

import android.os.FileObserver;

/**
 * Notifies the loader when a directory's content is changed.
 */
class DirectoryObserver extends FileObserver {

	// Reference to the listener
	final FileListLoader loader;



	/**
	 * Create a new observer.
	 * @param loader reference to the file list loader using this observer
	 * @param path user-selected path to be watched
	 * @param mask mask defining which changes trigger a callback
	 */
	DirectoryObserver(FileListLoader loader, String path, int mask) {
		// FileObserver reports events on this directory only, not inside its subdirectories.
		// onEvent ignores the event type and name and makes the same loader call for every event.
		super(path, mask);

		this.loader = loader;
	}



	/**
	 * Directory rescan gets triggered whenever a watched event occurs.
	 */
	@Override
	public void onEvent(int event, String path) {
		// Notify the loader that the content of the directory has changed
		loader.onContentChanged();
	}
}
