/*
 * Presents a ForwardViewPager to accessibility services under the ViewPager class name and lets
 * them move it one page at a time. Node info marks it scrollable only when the adapter has more
 * than one page. It offers forward and backward actions only when a next or previous page exists.
 * performAccessibilityAction checks the same bounds again before calling setCurrentItem, so an
 * action sent after the page changed cannot move past either end.
 */
package com.selmevel.android.apluscommon.objects;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
	final ForwardViewPager pager;

	PagerAccessibilityDelegate(ForwardViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
		super.onInitializeAccessibilityNodeInfo(host, info);
		info.setClassName(ViewPager.class.getName());
		info.setScrollable((this.pager.adapter != null)
				&& (this.pager.adapter.getCount() > 1));
		// Example: with 3 pages, currentItem 2 gets only the backward action, currentItem 0 gets
		// only forward, and currentItem 1 gets both.
		if ((this.pager.adapter != null) && (this.pager.currentItem >= 0)
				&& (this.pager.currentItem < this.pager.adapter.getCount() - 1)) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
		}
		if ((this.pager.adapter != null) && (this.pager.currentItem > 0)
				&& (this.pager.currentItem < this.pager.adapter.getCount())) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
		}
	}

	@Override
	public boolean performAccessibilityAction(View host, int action, Bundle arguments) {
		// Actions handled by the base delegate take precedence, and only unhandled ones reach the
		// paging switch below.
		if (super.performAccessibilityAction(host, action, arguments)) {
			return true;
		}
		switch (action) {
		case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
			if ((this.pager.adapter != null) && (this.pager.currentItem >= 0)
					&& (this.pager.currentItem < -1 + this.pager.adapter.getCount())) {
				// Scrolling forward advances exactly one page.
				this.pager.setCurrentItem(1 + this.pager.currentItem);
				return true;
			}
			return false;
		case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
			if ((this.pager.adapter != null) && (this.pager.currentItem > 0)
					&& (this.pager.currentItem <= this.pager.adapter.getCount() - 1)) {
				// Scrolling backward goes back exactly one page.
				this.pager.setCurrentItem(this.pager.currentItem - 1);
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(host, event);
		event.setClassName(ViewPager.class.getName());
	}
}
