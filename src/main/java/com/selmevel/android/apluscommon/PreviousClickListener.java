package com.selmevel.android.apluscommon;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
	final StartVceActivity activity;
	
	PreviousClickListener(StartVceActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View view) {
		// Position 0 becomes -1, which sends no examNr and so means all exams. Any other position
		// becomes an exam index. The run starts at section 0.
		int nextExamNumber = activity.selectedExam-1;
		activity.startExam(nextExamNumber,0,null,0,0,0,0);
	}
}
