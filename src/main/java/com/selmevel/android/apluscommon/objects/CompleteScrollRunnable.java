package com.selmevel.android.apluscommon.objects;

class CompleteScrollRunnable implements Runnable {
	final ForwardViewPager pager;

	CompleteScrollRunnable(ForwardViewPager pager) {
		this.pager = pager;
	}

	/**
	 * Sets the scroll state to idle before repopulating, so populate runs after the state change.
	 */
	public void run() {
		this.pager.setScrollState(ForwardViewPager.SCROLL_STATE_IDLE);
		this.pager.populate();
	}
}
