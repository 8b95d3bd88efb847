// Stand-in for the Google Drive file contents (not served here); only what the app calls.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.InputStream;

/**
 * Stand-in: the contents of a local file.
 */
public class DriveContents {

	private final InputStream in;

	DriveContents(InputStream in) {
		this.in = in;
	}

	public InputStream getInputStream() {
		return in;
	}

	// Nothing is held open on a server here
	public void discard(GoogleApiClient client) {
	}
}
