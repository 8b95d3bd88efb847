/*
 * Ease-out curve (t-1)^5 + 1, which maps 0 to 0 and 1 to 1. For example, 0.5 gives -0.03125 + 1 =
 * 0.96875.
 */
package com.selmevel.android.apluscommon.objects;

import android.view.animation.Interpolator;

class ScrollInterpolator implements Interpolator {
	public float getInterpolation(float input) {
		input -= 1.0F;
		return input * (input * input * input * input) + 1.0F;
	}
}
