/*
 * Starts a review of one section when its row in the score table is tapped.
 */
package com.selmevel.android.apluscommon;

import android.content.Intent;
import android.view.View;

class SectionClickListener implements View.OnClickListener {
	final ScoreActivity activity;

	SectionClickListener(ScoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// The row's tag holds the section id from createSectionRow; it is wrapped in a one-element
		// array to match the type of the sectionNr extra.
		int section[] = { (Integer)view.getTag() }; 
		Intent intent = activity.newReviewIntent();
		intent.putExtra("RetaingScore", true);
		intent.putExtra("examNr", activity.examNr);
		intent.putExtra("sectionNr", section);
		intent.putExtra("nrOfQuestions", activity.nrOfQuestions);
		intent.putExtra("wrongCount", activity.wrongCount);
		intent.putExtra("seed", activity.seed);
		intent.putExtra("rangeStart", activity.rangeStart);
		intent.putExtra("rangeNumber", activity.rangeNumber);
		// Request code 5 makes onActivityResult recount and redraw the scores.
		activity.startActivityForResult(intent, 5);
	}
}
