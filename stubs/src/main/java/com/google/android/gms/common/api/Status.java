// Stand-in for the Google Play services call status (Drive is not served here); only what the app calls.
package com.google.android.gms.common.api;

/**
 * Stand-in: whether a call succeeded.
 */
public class Status {

	private final boolean success;

	public Status(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
