/*
 * A RelativeLayout that always measures to the exhibit size times the dialog's scale, rounded,
 * whatever its parent offers. For example, width 600 at scale 1.62 gives (int)(972+0.5) = 972.
 */
package com.selmevel.android.apluscommon.question;

import android.content.Context;
import android.widget.RelativeLayout;

class PlacementLayout extends RelativeLayout {
	final ExhibitPlacerDialog owner;

	PlacementLayout(ExhibitPlacerDialog owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int sw = MeasureSpec.makeMeasureSpec(
				(int)(owner.width * owner.scale + 0.5), MeasureSpec.EXACTLY);
		int sh = MeasureSpec.makeMeasureSpec(
				(int)(owner.height * owner.scale + 0.5), MeasureSpec.EXACTLY);
		setMeasuredDimension(sw, sh);
		super.onMeasure(sw, sh);
	}
}
