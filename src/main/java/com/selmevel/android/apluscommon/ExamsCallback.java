package com.selmevel.android.apluscommon;

/**
 * Host actions the favorites views call back into.
 */
public interface ExamsCallback {

	public void onUrlSelected(String url);

	void onPositionSelected(int treeDepth);

	void onNameSelected(String name);

}
