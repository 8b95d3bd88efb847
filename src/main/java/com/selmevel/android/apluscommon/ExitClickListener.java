/*
 * Routes a click on the exit button to the score screen's confirmation dialog instead of finishing
 * directly.
 */
package com.selmevel.android.apluscommon;

import android.view.View;

class ExitClickListener implements android.view.View.OnClickListener {
	final ScoreActivity activity;

	ExitClickListener(ScoreActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(View v) {
		activity.showExitDialog();
	}
}
