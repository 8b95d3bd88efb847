/*
 * Stores the confirmed range count and start in preferences, then starts the range exam.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RangeConfirmListener implements DialogInterface.OnClickListener {
	
	final RangeClickListener owner;
	
	private final int questionCount;
	private final int rangeStart;
	private final SharedPreferences preferences;
	
	RangeConfirmListener(RangeClickListener o, SharedPreferences p, int quC, int rStart) {
		owner = o;
		
		questionCount = quC;
		rangeStart = rStart;
		preferences = p;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The saved values become the field defaults the next time the start screen is created.
		preferences.edit().putInt("rangeNumber", questionCount).putInt("rangeStart", rangeStart).commit();

		// Exam and page -1 leave out examNr and setletNr, and page -1 also clears the earlier
		// answer flags.
		owner.activity.startExam(-1, -1, null, 0, 0, rangeStart, questionCount);
	}
}
