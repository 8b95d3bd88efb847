// Checks the item picked on Google Drive, copies its contents to a local file and has DownloadTask load it.
package com.selmevel.android.apluscommon;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResource;
import com.selmevel.android.richtext.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Receives the picked item's metadata. A failure or a folder is told in a toast and ends the
 * Drive session; a file is opened, copied into the app's exams folder and loaded from there as
 * a file:// URI. The owner's releaseResources closes the stream and the Drive contents.
 */
class DriveMetadataCallback implements ResultCallback<DriveResource.MetadataResult> {

	/**
	 * Shared state lives on the owner. driveFile, progressDialog, driveContents, inputStream and
	 * fileUri are written here, and owner.releaseResources cleans them up on the failure paths.
	 */
	final BaseTabActivity owner;
	final Context context;
	final DriveId driveId;



	DriveMetadataCallback(BaseTabActivity owner, Context context, DriveId driveId) {
		this.owner = owner;
		this.context = context;
		this.driveId = driveId;
	}



	@Override
	public void onResult(DriveResource.MetadataResult result) {
		// The first two checks run before any dialog is shown, so on failure they only toast and
		// release.
		if (!result.getStatus().isSuccess()) {
			owner.showToast(R.string.googledrive_probmetadata);
			owner.releaseResources();
			return;
		}
		if (result.getMetadata().isFolder()) {
			owner.showToast(R.string.googledrive_isfolder);
			owner.releaseResources();
			return;
		}
		// The Drive title becomes the local file name unchanged. A later pick with the same title
		// overwrites the earlier copy, since FileOutputStream truncates an existing file.
		final String title = result.getMetadata().getTitle();
		owner.driveFile = driveId.asDriveFile();
		// Indeterminate and not cancelable, this dialog stays up until one of the dismiss calls
		// below runs.
		owner.progressDialog = ProgressDialog.show(context, null,
				context.getString(R.string.googledrive_retrieving), true);
		owner.driveFile.open(owner.driveClient, DriveFile.MODE_READ_ONLY, null)
				.setResultCallback(new ResultCallback<DriveApi.DriveContentsResult>() {
			public void onResult(DriveApi.DriveContentsResult contentsResult) {
				if (!contentsResult.getStatus().isSuccess()) {
					owner.progressDialog.dismiss();
					owner.showToast(R.string.googledrive_probopen);
					owner.releaseResources();
					return;
				}
				owner.driveContents = contentsResult.getDriveContents();
				owner.inputStream = owner.driveContents.getInputStream();
				try {
					// Kept where DownloadTask keeps its other copies, under the Drive file's name
					File dir = new File(context.getFilesDir(), "exams");
					// The result of mkdirs is not checked. If the folder cannot be made, the
					// FileOutputStream constructor throws and the IOException branch reports it.
					dir.mkdirs();
					File file = new File(dir, title);
					FileOutputStream out = new FileOutputStream(file);
					try {
						byte[] buf = new byte[8192];
						// Copies in 8192-byte chunks until read returns -1 at the end of the
						// stream.
						for (int n; (n = owner.inputStream.read(buf)) > 0;)
							out.write(buf, 0, n);
					} finally {
						// Closed in finally, so a failed read or write still releases the local
						// file. The Drive stream itself is left to releaseResources.
						out.close();
					}
					owner.fileUri = "file://" + file.getAbsolutePath();
				} catch (IOException e) {
					// Same cleanup as a failed open: dismiss the dialog, toast, release.
					owner.progressDialog.dismiss();
					owner.showToast(R.string.googledrive_probopen);
					owner.releaseResources();
					return;
				}
				owner.progressDialog.dismiss();
				// Loading starts only once the copy is complete and the dialog is gone.
				// DownloadTask then reads the local copy, not the Drive stream.
				new DownloadTask(owner).execute(owner.fileUri);
			}
		});
	}
}
