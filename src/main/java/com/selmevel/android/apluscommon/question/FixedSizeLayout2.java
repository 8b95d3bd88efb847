/*
 * A LinearLayout that measures itself to the fixed width and height given at construction,
 * whatever its parent offers. Its children are measured with EXACTLY specs of that same size.
 */
package com.selmevel.android.apluscommon.question;

import android.content.Context;
import android.widget.LinearLayout;

class FixedSizeLayout2 extends LinearLayout {
	private final int width;
	private final int height;
	final SectionInfoDialog owner;

	FixedSizeLayout2(SectionInfoDialog owner, Context context, int w, int h) {
		super(context);
		this.owner = owner;
		width = w;
		height = h;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int sw = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int sh = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		setMeasuredDimension(sw, sh);
		super.onMeasure(sw, sh);
	}
}
