/*
 * Record of a pager item's object, position, offset, width factor and scrolling flag.
 */
package com.selmevel.android.apluscommon.objects;

class ItemInfo {
	Object object;
	float offset;
	int position;
	boolean scrolling;
	float widthFactor;
}
