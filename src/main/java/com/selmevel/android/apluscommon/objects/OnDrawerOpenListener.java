// Callback of VSlidingDrawer when the drawer has opened.
package com.selmevel.android.apluscommon.objects;

/**
 * Called through VSlidingDrawer's wrapper, which forwards SlidingDrawer's own open callback.
 */
public interface OnDrawerOpenListener {
	void onDrawerOpened();
}
