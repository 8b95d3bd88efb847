// Stand-in for the Google Drive item (not served here); only what the app calls.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in: holds the metadata result type.
 */
public interface DriveResource {

	/**
	 * Result of DriveFile.getMetadata.
	 */
	class MetadataResult {

		private final Status status;
		private final Metadata metadata;

		MetadataResult(Status status, Metadata metadata) {
			this.status = status;
			this.metadata = metadata;
		}

		public Status getStatus() {
			return status;
		}

		public Metadata getMetadata() {
			return metadata;
		}
	}
}
