// Told by ExamStateStore.clearAll once every saved state is gone.
package com.selmevel.android.richtext;

public interface ClearCallback {
	/**
	 * Takes no arguments and returns nothing.
	 */
	void onCleared();
}
