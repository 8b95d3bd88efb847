/*
 * Handles the reset button for the wrong-answer counters. It asks for confirmation first, and only
 * ResetWrongConfirmListener resets anything.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

class ResetWrongClickListener implements View.OnClickListener {
	final StartVceActivity activity;
	
	private final SharedPreferences preferences;
	private final EditText wrongCountField;

	ResetWrongClickListener(StartVceActivity a, SharedPreferences p, EditText wce){
		activity = a;
		preferences = p;
		wrongCountField = wce;
	}

	@Override
	public void onClick(View view) {
		// The preferences and the threshold field pass through to the confirm listener so it can
		// put the threshold back after the reset.
		new AlertDialog.Builder(view.getContext(), StyleRes.Dialog_Alert)
		.setTitle(AplusCommonResourceIds.startvceReset)
		.setMessage(activity.getText(AplusCommonResourceIds.startvce_dowrongquestionsreset) + "\n\n" + activity.getText(AplusCommonResourceIds.startvceProceed))
		.setNegativeButton(AplusCommonResourceIds.cancel, new ResetCancelListener(this))
		.setPositiveButton(AplusCommonResourceIds.yes, new ResetWrongConfirmListener(this, preferences, wrongCountField))
		.show();
	}
}
