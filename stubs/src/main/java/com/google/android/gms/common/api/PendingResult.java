// Stand-in for the Google Play services pending result (Drive is not served here); only what the app calls.
package com.google.android.gms.common.api;

/**
 * Stand-in: the result is ready at once and handed to the callback when it is set.
 */
public class PendingResult<R> {

	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	/**
	 * Calls back at once, before returning, whereas Play services delivers the result later.
	 */
	public void setResultCallback(ResultCallback<R> callback) {
		callback.onResult(result);
	}
}
