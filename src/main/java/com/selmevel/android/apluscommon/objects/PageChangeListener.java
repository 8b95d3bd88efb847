/*
 * Callbacks for scroll-state changes, scroll progress as fractional and pixel offsets, and page
 * selection.
 */
package com.selmevel.android.apluscommon.objects;

public interface PageChangeListener {
	void onPageScrollStateChanged(int state);

	void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels);

	void onPageSelected(int position);
}
