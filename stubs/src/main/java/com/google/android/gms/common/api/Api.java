// Stand-in for the Google Play services API token (Drive is not served here); only what the app calls.
package com.google.android.gms.common.api;

/**
 * Stand-in: names an API for GoogleApiClient.Builder.addApi.
 */
public class Api {
}
