// Told by ExamStateStore.clearStates once every saved state is gone.
package com.selmevel.android.richtext;

public interface StateClearListener {
	/**
	 * Carries no arguments; the call itself is the only signal that clearing ended.
	 */
	void onClearReady();
}
