/*
 * Layout parameters for a pager's children, carrying public decor and gravity settings plus
 * package-level index, position, weight and measure fields.
 */
package com.selmevel.android.apluscommon.objects;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public class PagerLayoutParams extends ViewGroup.LayoutParams {

	int childIndex, position;
	public boolean isDecor;
	public int gravity;
	boolean needsMeasure;
	float weight = 0F;

	/**
	 * Defaults to filling the parent in both dimensions.
	 */
	public PagerLayoutParams() {
		super(MATCH_PARENT, MATCH_PARENT);
	}

	public PagerLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray array = context.obtainStyledAttributes(attrs,
				ForwardViewPager.LAYOUT_ATTRS);

		// Reads index 0 of LAYOUT_ATTRS and uses Gravity.TOP when the attribute is unset.
		this.gravity = array.getInteger(0, Gravity.TOP);

		// Gravity is read before the array is returned here, because a recycled TypedArray must
		// not be read again.
		array.recycle();
	}
}
