// Stand-in for the Dropbox Chooser result (not served here); only what the app calls.
package com.a.a.a;

import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in: the picked file's link is the result intent's data, a file:// URI.
 */
public class k {

	private final Intent data;

	public k(Intent data) {
		this.data = data;
	}

	public Uri a() {
		return data.getData();
	}
}
