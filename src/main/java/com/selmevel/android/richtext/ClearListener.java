// Told by ResultRecorder.clearAll once the Exams-tab list is empty.
package com.selmevel.android.richtext;

public interface ClearListener {
	/**
	 * Takes no arguments and returns nothing.
	 */
	void onClearConfirmed();
}
