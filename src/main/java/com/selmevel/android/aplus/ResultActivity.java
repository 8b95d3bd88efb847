// The app's score screen: its reviews open in the question pager.
package com.selmevel.android.aplus;

import android.content.Intent;

import com.selmevel.android.apluscommon.ScoreActivity;
import com.selmevel.android.apluscommon.ShowQuestionsActivity;

public class ResultActivity extends ScoreActivity {

	@Override
	protected Intent newReviewIntent() {
		// Reviews of a finished run open in ShowQuestionsActivity, the same pager StartActivity
		// uses for runs.
		return new Intent(this, ShowQuestionsActivity.class);
	}
}
