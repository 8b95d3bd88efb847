// Stand-in for the Dropbox Chooser (not served here; a sign-in service): opens ChooserActivity instead.
package com.a.a.a;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in: new i(appKey).a(resultType).a(activity, requestCode) lets the user pick a file of
 * the local folder ChooserActivity lists.
 */
public class i {

	// The app key and result type are not needed to list a local folder
	public i(String appKey) {
	}

	public i a(l resultType) {
		return this;
	}

	public void a(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, ChooserActivity.class), requestCode);
	}
}
