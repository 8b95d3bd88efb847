// Told by ExamStateStore.launch what part of the exam a saved state runs; sel is null when its answers could not be put back.
package com.selmevel.android.richtext;

public interface ExamLaunchListener {
	void onLaunch(ExamSelection sel, SavedState state, boolean retake);
}
