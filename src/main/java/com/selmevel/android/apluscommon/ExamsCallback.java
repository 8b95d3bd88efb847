/*
 * Implemented by the exam list's host; EntryDragListener calls onFolderSelected to reload after a
 * move.
 */
package com.selmevel.android.apluscommon;

/**
 * Host actions the exam list's rows call back into.
 */
public interface ExamsCallback {

	public void onFolderSelected(String folder);

	void onPositionSelected(int position);

	void onNameSelected(String name);

}
