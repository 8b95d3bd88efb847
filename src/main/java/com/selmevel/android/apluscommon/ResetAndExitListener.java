/*
 * Handles the Yes button of the exit dialog: ScanImage.saveSession runs first, then the activity
 * finishes with RESULT_OK and its launching intent as the result.
 */
package com.selmevel.android.apluscommon;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.selmevel.android.richtext.ScanImage;

class ResetAndExitListener implements android.content.DialogInterface.OnClickListener {
	final ScoreActivity activity;

	ResetAndExitListener(ScoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        ScanImage.saveSession();
    	Intent intent = activity.getIntent();
    	activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
	}
}
