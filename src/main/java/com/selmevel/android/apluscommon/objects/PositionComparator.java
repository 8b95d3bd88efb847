/*
 * Orders ItemInfo records by ascending position: position 2 sorts before 5 because 2 minus 5 is
 * negative.
 */
package com.selmevel.android.apluscommon.objects;

import java.util.Comparator;

class PositionComparator implements Comparator {
	public int comparePositions(ItemInfo a, ItemInfo b) {
		return a.position - b.position;
	}

	@Override
	public int compare(Object object1, Object object2) {
		return comparePositions((ItemInfo) object1, (ItemInfo) object2);
	}
}
