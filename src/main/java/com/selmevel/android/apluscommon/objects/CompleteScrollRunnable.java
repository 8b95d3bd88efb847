package com.selmevel.android.apluscommon.objects;

class CompleteScrollRunnable implements Runnable {
	final ForwardViewPager pager;

	CompleteScrollRunnable(ForwardViewPager pager) {
		this.pager = pager;
	}

	/**
	 * Sets the scroll state to 0 before repopulating, so populate runs after the state change.
	 */
	public void run() {
		this.pager.setScrollState(0);
		this.pager.populate();
	}
}
