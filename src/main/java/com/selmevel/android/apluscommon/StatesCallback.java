/*
 * Lets the adapter report the row position of a tapped review icon to its owner.
 */
package com.selmevel.android.apluscommon;

public interface StatesCallback {
	void select(int position);

}
