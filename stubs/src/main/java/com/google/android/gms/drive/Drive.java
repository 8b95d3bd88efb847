// Stand-in for the Google Drive Android API entry point (not served here); only what the app calls.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

/**
 * Stand-in: "Drive" is the local folder OpenFileActivity lists.
 */
public class Drive {

	public static final Api API = new Api();
	public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");
	public static final DriveApi DriveApi = new DriveApi();
}
