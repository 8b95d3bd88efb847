// Stand-in for the Google Play services OAuth scope (Drive is not served here); only what the app calls.
package com.google.android.gms.common.api;

/**
 * Stand-in: an OAuth scope for GoogleApiClient.Builder.addScope.
 */
public class Scope {

	// Nothing signs in here, so the scope is not kept
	public Scope(String uri) {
	}
}
