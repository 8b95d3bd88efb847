package com.selmevel.android.apluscommon.objects;

import android.widget.CompoundButton;

class ExamCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ExamAdapter adapter;

	ExamCheckListener(ExamAdapter adapter) {
		this.adapter = adapter;
	}

	// Radio button checked-change listener: only one exam stays selected
	@Override
	public void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		// Get position of row with clicked checkbox
		int checkboxPosition = (Integer) button.getTag();
		// Clearing every item first keeps at most one exam selected; unchecking leaves none
		// selected.
		for (Object item : adapter.exams) {
			((ExamItem) item).selected = false;
		}

		((ExamItem) adapter.exams.get(checkboxPosition)).selected = isChecked;
		// Rebinds the rows so the other radio buttons show the cleared state.
		adapter.refresher.refresh();
	}
}
