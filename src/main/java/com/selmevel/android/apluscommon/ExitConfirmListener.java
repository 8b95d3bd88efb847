/*
 * Handles the No button of the exit dialog: the activity returns its launching intent as the
 * result with RESULT_OK and finishes without saving the session.
 */
package com.selmevel.android.apluscommon;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ExitConfirmListener implements android.content.DialogInterface.OnClickListener {
	final ScoreActivity activity;

	ExitConfirmListener(ScoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = activity.getIntent();
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
