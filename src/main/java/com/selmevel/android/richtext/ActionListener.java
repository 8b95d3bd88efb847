// Receives DownloadTask's outcome code, then the notice that loading is over.
package com.selmevel.android.richtext;

public interface ActionListener {
	/**
	 * action carries the outcome code.
	 */
	void onDialogAction(int action);

	/**
	 * Carries no data.
	 */
	void onDataReady();
}
