// Stand-in for the Google Drive file picker builder (not served here); only what the app calls.
package com.google.android.gms.drive;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in: the picker is OpenFileActivity, which lists a local folder.
 */
public class OpenFileActivityBuilder {

	/**
	 * The sender starts OpenFileActivity from the client's context, whereas the Drive API's sender
	 * opens its own picker.
	 */
	public IntentSender build(GoogleApiClient client) {
		Context context = client.getContext();
		return PendingIntent.getActivity(context, 0, new Intent(context, OpenFileActivity.class),
				PendingIntent.FLAG_IMMUTABLE).getIntentSender();
	}
}
