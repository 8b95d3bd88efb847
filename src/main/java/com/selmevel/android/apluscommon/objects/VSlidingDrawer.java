// Bottom sliding drawer (handle and content children) that reports opening and closing to this package's listeners.
package com.selmevel.android.apluscommon.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/**
 * SlidingDrawer is deprecated on the platform, and the suppression covers this subclass and its
 * overrides.
 */
@SuppressWarnings("deprecation")
public class VSlidingDrawer extends SlidingDrawer {

	public VSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Wraps the package listener in the platform interface, so callers use only this package's
	 * types; a null listener throws once the drawer opens.
	 */
	public void setOnDrawerOpenListener(final com.selmevel.android.apluscommon.objects.OnDrawerOpenListener listener) {
		super.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				listener.onDrawerOpened();
			}
		});
	}

	/**
	 * Same wrapping for closing; a null listener throws once the drawer closes.
	 */
	public void setOnDrawerCloseListener(final com.selmevel.android.apluscommon.objects.OnDrawerCloseListener listener) {
		super.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				listener.onDrawerClosed();
			}
		});
	}
}
