// Stand-in for the Google Drive Android API (not served here); only what the app calls.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in: opens the local picker.
 */
public class DriveApi {

	public OpenFileActivityBuilder newOpenFileActivityBuilder() {
		return new OpenFileActivityBuilder();
	}

	/**
	 * Result of DriveFile.open.
	 */
	public static class DriveContentsResult {

		private final Status status;
		private final DriveContents contents;

		DriveContentsResult(Status status, DriveContents contents) {
			this.status = status;
			this.contents = contents;
		}

		public Status getStatus() {
			return status;
		}

		public DriveContents getDriveContents() {
			return contents;
		}
	}
}
