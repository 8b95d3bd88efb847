/*
 * Opens a review of one question when a summary tile is tapped, taking page, subsection and
 * question indices from the tags that addQuestionButton sets.
 */
package com.selmevel.android.apluscommon;

import android.content.Intent;
import android.view.View;

class QuestionClickListener implements android.view.View.OnClickListener {
	final ScoreActivity activity;

	QuestionClickListener(ScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = activity.newReviewIntent();
		intent.putExtra("RetaingScore", true);
		intent.putExtra("examNr", (int) (Integer) view.getTag(ResourceIds.TAG_EXAMNR));
		intent.putExtra("setletNr", (int) (Integer) view.getTag(ResourceIds.TAG_SETLETNR));
		intent.putExtra("questionNr", (int) (Integer) view.getTag(ResourceIds.TAG_QUESTIONNR));
		// Request code 6 is not among those for which onActivityResult recounts and redraws.
		activity.startActivityForResult(intent, 6);
	}
	
}
