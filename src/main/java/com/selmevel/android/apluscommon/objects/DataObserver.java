/*
 * Sends both change and invalidation notifications from an adapter's data set to the pager's
 * dataSetChanged method.
 */
package com.selmevel.android.apluscommon.objects;

import android.database.DataSetObserver;

class DataObserver extends DataSetObserver {
	final ForwardViewPager pager;

	DataObserver(ForwardViewPager pager) {
		this.pager = pager;
	}

	public void onChanged() {
		this.pager.dataSetChanged();
	}

	public void onInvalidated() {
		this.pager.dataSetChanged();
	}
}
