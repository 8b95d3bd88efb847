// Told by ExamStateStore.removeState once the saved states of a file are gone.
package com.selmevel.android.richtext;

public interface StateRemovedListener {
	/**
	 * No arguments, so the listener is not told which file's states were removed.
	 */
	void onStateRemoved();
}
