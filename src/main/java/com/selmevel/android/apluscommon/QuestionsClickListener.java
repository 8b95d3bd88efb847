/*
 * Starts the flow for practising questions answered wrong at least a given number of times. A
 * click reads the threshold, shows a confirm dialog, and passes the threshold to
 * WrongCountConfirmListener, which starts the exam.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

class QuestionsClickListener implements View.OnClickListener {
    final StartVceActivity activity;
	private final EditText wrongCountField;
    private final SharedPreferences preferences;
    
    QuestionsClickListener(StartVceActivity a, EditText wce, SharedPreferences p){
    	activity = a;
    	wrongCountField = wce;
    	preferences = p;
    }

	@Override
	public void onClick(View view) {
		// The field must hold a whole number; an empty field starts nothing.
		// The value is read once here and carried to the confirm listener.
		final int wrongCount;
		try {
			wrongCount = Integer.parseInt(wrongCountField.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}

		// With a threshold of 3, the message reads as the answered-text, then "3 ", then the
		// or-more-times-wrong text, a blank line and the proceed question.
		new AlertDialog.Builder(view.getContext(), StyleRes.Dialog_Alert)
		.setTitle(AplusCommonResourceIds.startvceTake)
		.setMessage("" + activity.getText(AplusCommonResourceIds.startvceQuestionsAnswered) + wrongCount + " " + activity.getText(AplusCommonResourceIds.startvceOrMoreTimesWrong) + "\n\n" + activity.getText(AplusCommonResourceIds.startvceProceed))
		.setNegativeButton(AplusCommonResourceIds.cancel, new QuestionsCancelListener(this))
		.setPositiveButton(AplusCommonResourceIds.yes, new WrongCountConfirmListener(this, wrongCount, preferences, view))
		.show();
	}
};
