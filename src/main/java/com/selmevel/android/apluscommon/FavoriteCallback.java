package com.selmevel.android.apluscommon;

/**
 * Host actions the favorites views call back into.
 */
public interface FavoriteCallback {

	public void refresh(String url);

	void select(int treeDepth);

	void open(String name);

}
