package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class ExamSelectedListener implements AdapterView.OnItemSelectedListener {
	final StartVceActivity activity;
	
	private final Spinner spinner;
	
	ExamSelectedListener(StartVceActivity a, Spinner s){
		activity = a;
		spinner = s;
	}
	
	/**
	 * Stores the raw position. Position 0 is the "all exams" entry, which is why
	 * TakeClickListener subtracts one.
	 */
	@Override public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		activity.selectedExam = spinner.getSelectedItemPosition();
	}

	@Override public void onNothingSelected(AdapterView<?> parent) { }
}
