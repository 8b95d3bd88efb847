/*
 * Checks the requested number of random questions and stores it in preferences. It then asks for
 * confirmation before RandomProceedListener starts the exam.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class RandomStartClickListener implements View.OnClickListener {
	final StartVceActivity owner;
	private final EditText countField;
	private final SharedPreferences preferences;
	
	RandomStartClickListener(StartVceActivity owner, EditText countField, SharedPreferences preferences) {
		this.owner = owner;
		this.countField = countField;
		this.preferences = preferences;
	}
	@Override
	public void onClick(View view) {
		int nr;
		try {
			nr = Integer.parseInt(countField.getText().toString());
		} catch (NumberFormatException e) {
			// An empty field or a number too large for an int starts nothing.
			return;
		}
		// A count above the item total never starts an exam; the field is set to the total
		// instead. For example, 150 typed with 120 items makes the field show 120, and a second
		// tap goes ahead.
		if(nr > owner.vce.countItems()) {
			countField.setText(owner.vce.countItems() + "");
			Toast toast = Toast.makeText(view.getContext(), 
					AplusCommonResourceIds.startvceStartingQuestionsTooLarge, Toast.LENGTH_SHORT);
			toast.show();
		} else {
			// commit writes synchronously, so the count is saved before the dialog appears,
			// whether or not the user goes ahead.
			preferences.edit().putInt("randomNumber", nr).commit();
			AlertDialog.Builder adb = new AlertDialog.Builder(view.getContext(), StyleRes.Dialog_Alert);
			adb.setTitle(AplusCommonResourceIds.startvceTake).
			setMessage(nr + " " + owner.getText(AplusCommonResourceIds.startvceRandomQuestions) + "\n\n" + owner.getText(AplusCommonResourceIds.startvceProceed)).
			setNegativeButton(AplusCommonResourceIds.cancel, new RandomCancelListener(this)).
			setPositiveButton(AplusCommonResourceIds.yes, new RandomProceedListener(this, nr)).show();
		}
	}
}
