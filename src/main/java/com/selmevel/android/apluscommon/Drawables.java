// Dialog and navigation icons, as aliases of R.drawable.
package com.selmevel.android.apluscommon;

/**
 * Each field holds the same id as its R.drawable namesake, so either name can be used.
 */
final class Drawables {

	static final int ic_dialog_info = R.drawable.ic_dialog_info;
	static final int mqexit = R.drawable.mqexit;
	static final int mqlast = R.drawable.mqlast;

}
