package com.selmevel.android.apluscommon;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.selmevel.android.richtext.ScanImage;

class ResetWrongConfirmListener implements DialogInterface.OnClickListener {
	final ResetWrongClickListener owner;

	private final SharedPreferences preferences;
	private final EditText wrongCountField;

	ResetWrongConfirmListener(ResetWrongClickListener o, SharedPreferences p, EditText wce){
		owner = o;
		preferences = p;
		wrongCountField = wce;
	}

	/**
	 * Calls ScanImage.resetCounters. It then puts the threshold back to 1 in both preferences and
	 * the field, the same default onCreate uses.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ScanImage.resetCounters();
		preferences.edit().putInt("wrongCount", 1).commit();
		wrongCountField.setText("1");
		Toast.makeText(wrongCountField.getContext(), AplusCommonResourceIds.startvce_wrongquestionsreset, Toast.LENGTH_SHORT).show();
	}
}
