// Stand-in for the Google Drive file (not served here); only what the app calls.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Stand-in: a local file. Its metadata fails when it is gone, opening fails when it cannot be read.
 */
public class DriveFile implements DriveResource {

	public static final int MODE_READ_ONLY = 268435456;

	private final File file;

	DriveFile(DriveId id) {
		file = new File(id.path);
	}

	public PendingResult<MetadataResult> getMetadata(GoogleApiClient client) {
		if (!file.exists()) {
			return new PendingResult<MetadataResult>(new MetadataResult(new Status(false), null));
		}
		return new PendingResult<MetadataResult>(new MetadataResult(new Status(true), new Metadata(file)));
	}

	/**
	 * Ignores mode and listener and opens the local file for reading at once. The Drive API
	 * honours the mode and can report download progress.
	 */
	public PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, int mode,
			DownloadProgressListener listener) {
		try {
			return new PendingResult<DriveApi.DriveContentsResult>(new DriveApi.DriveContentsResult(
					new Status(true), new DriveContents(new FileInputStream(file))));
		} catch (FileNotFoundException e) {
			return new PendingResult<DriveApi.DriveContentsResult>(
					new DriveApi.DriveContentsResult(new Status(false), null));
		}
	}

	// The app passes none
	public interface DownloadProgressListener {
	}
}
