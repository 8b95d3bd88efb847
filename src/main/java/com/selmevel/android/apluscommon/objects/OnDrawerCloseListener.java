// Callback of VSlidingDrawer when the drawer has closed.
package com.selmevel.android.apluscommon.objects;

/**
 * Called through VSlidingDrawer's wrapper, which forwards SlidingDrawer's own close callback.
 */
public interface OnDrawerCloseListener {
	void onDrawerClosed();
}
