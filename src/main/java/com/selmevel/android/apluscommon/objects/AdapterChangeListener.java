/*
 * Callback that receives a pager's previous adapter alongside its new one.
 */
package com.selmevel.android.apluscommon.objects;

interface AdapterChangeListener {
	void onAdapterChanged(ForwardPagerAdapter oldAdapter,
			ForwardPagerAdapter newAdapter);
}
