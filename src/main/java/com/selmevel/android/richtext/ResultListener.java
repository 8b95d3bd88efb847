// Receives the outcome code of DownloadTask's load of a saved state's file (1000 = loaded).
package com.selmevel.android.richtext;

public interface ResultListener {
	/**
	 * Called with the outcome code and the saved state whose file the load was for.
	 */
	void onResult(int result, SavedState state, boolean retake);
}
