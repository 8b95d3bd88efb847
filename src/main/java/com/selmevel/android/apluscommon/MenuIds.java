// Menu ids the code inflates, as aliases of R.menu.
package com.selmevel.android.apluscommon;

/**
 * Each field holds the same id as its R.menu namesake.
 */
final class MenuIds {

	static final int showscore = R.menu.showscore;
	static final int startvce = R.menu.startvce;

}
