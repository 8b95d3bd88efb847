// Stand-in for the Google Play services result callback (Drive is not served here); only what the app calls.
package com.google.android.gms.common.api;

/**
 * Stand-in: receives the result of a PendingResult.
 */
public interface ResultCallback<R> {

	void onResult(R result);
}
