// Told which row of an ActionMenuDialog was tapped.
package com.selmevel.android.apluscommon;

/**
 * HistoryFragment's menu maps 0 to retake and 1 to delete, then dismisses the menu itself.
 */
public interface ActionMenuListener {

	/**
	 * which is the row index, the index in the icon and label arrays the dialog was built with.
	 */
	void onItemAction(ActionMenuDialog menu, int which);

}
