/*
 * Hook that adjusts a page view given its float position value.
 */
package com.selmevel.android.apluscommon.objects;

import android.view.View;

public interface PageTransformer {
	void transformPage(View page, float position);
}
