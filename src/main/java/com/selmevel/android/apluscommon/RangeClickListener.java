/*
 * Starts an exam over a run of consecutive questions. A click reads the start and the count and
 * checks them against the number of questions. An out-of-range request shrinks the fields; a valid
 * one shows a confirm dialog that hands the numbers to RangeConfirmListener.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class RangeClickListener implements View.OnClickListener {
    
	final StartVceActivity activity;
	
	private final EditText startField;
    private final EditText questionCountField;
    private final SharedPreferences preferences;
    
    RangeClickListener(StartVceActivity a, EditText amountEditText, EditText startEditText, SharedPreferences p) {
        activity = a;
    	questionCountField = amountEditText;
    	startField = startEditText;
    	preferences = p;
    }
	
	@Override
	public void onClick(View view) {
		// Both fields must hold whole numbers; an empty field starts nothing.
		final int questionCount;
		final int rangeStart;
		try {
			questionCount = Integer.parseInt(questionCountField.getText().toString());
			rangeStart = Integer.parseInt(startField.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}

		// The last question asked is rangeStart + questionCount - 1. For example, with 50
		// questions, start 45 and count 10, that is 54, which is past 50 and so is rejected.
		if(activity.vce.countItems() < rangeStart + questionCount -1) {
			Toast.makeText(view.getContext(), AplusCommonResourceIds.startvce_toomanyquestions, Toast.LENGTH_SHORT).show();
        	// A start past the end, such as 60 of 50, is pulled back to the last question.
        	if(rangeStart >= activity.vce.countItems()) 
        		startField.setText("" + activity.vce.countItems());
        	// The count is set to what fits from the start now in the field. Start 45 gives 50 + 1
        	// - 45 = 6, and a start reset to 50 gives 1.
        	questionCountField.setText("" + (activity.vce.countItems() + 1 - Integer.parseInt(startField.getText().toString())));
		}
		else
			new AlertDialog.Builder(view.getContext(), StyleRes.Dialog_Alert)
			.setTitle(AplusCommonResourceIds.startvceTake)
			.setMessage("" + questionCount + activity.getText(AplusCommonResourceIds.startvceQuestionsStartingAtQuestion) + rangeStart + ".\n\n" +activity.getText(AplusCommonResourceIds.startvceProceed))
			.setNegativeButton(AplusCommonResourceIds.cancel, new RangeCancelListener(this))
			.setPositiveButton(AplusCommonResourceIds.yes, new RangeConfirmListener(this, preferences, questionCount, rangeStart))
			.show();
	}
}
