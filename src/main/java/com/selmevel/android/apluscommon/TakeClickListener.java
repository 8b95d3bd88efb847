/*
 * Click handler that starts an exam run on the given StartVceActivity, using the position the
 * activity holds in selectedExam at the moment of the click.
 */
package com.selmevel.android.apluscommon;

import android.view.View;

class TakeClickListener implements View.OnClickListener {
	final StartVceActivity activity;
	
	TakeClickListener(StartVceActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View view) {
		// Position 0 becomes -1, which sends no examNr and so means all exams. Any other position
		// becomes an exam index. The run starts at section 0.
		int examNr = activity.selectedExam-1;
		activity.startExam(examNr,0,null,0,0,0,0);
	}
}
