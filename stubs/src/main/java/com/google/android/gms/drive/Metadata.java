// Stand-in for the Google Drive item metadata (not served here); only what the app calls.
package com.google.android.gms.drive;

import java.io.File;

/**
 * Stand-in: the metadata of a local file.
 */
public class Metadata {

	private final File file;

	Metadata(File file) {
		this.file = file;
	}

	public boolean isFolder() {
		return file.isDirectory();
	}

	public String getTitle() {
		return file.getName();
	}
}
