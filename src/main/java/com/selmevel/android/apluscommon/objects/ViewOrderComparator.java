/*
 * Orders pager children so non-decor views come before decor views, and sorts each group by
 * ascending childIndex.
 */
package com.selmevel.android.apluscommon.objects;

import android.view.View;

import java.util.Comparator;

class ViewOrderComparator implements Comparator {
	public int compareViews(View view1, View view2) {
		PagerLayoutParams params1 = (PagerLayoutParams) view1.getLayoutParams();
		PagerLayoutParams params2 = (PagerLayoutParams) view2.getLayoutParams();

		// Example: a decor view compared with a non-decor view returns 1, so the decor view is
		// placed later whatever their indices.
		if (params1.isDecor != params2.isDecor)
			return params1.isDecor ? 1 : -1;

		return params1.childIndex - params2.childIndex;
	}

	public int compare(Object object1, Object object2) {
		return compareViews((View) object1, (View) object2);
	}
}
