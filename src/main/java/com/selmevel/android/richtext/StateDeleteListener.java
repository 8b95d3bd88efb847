// Told by ExamStateStore.deleteState once the saved states of an entry are gone.
package com.selmevel.android.richtext;

public interface StateDeleteListener {
	/**
	 * No arguments, so the listener is not told which entry was deleted.
	 */
	void onDeleteDone();
}
