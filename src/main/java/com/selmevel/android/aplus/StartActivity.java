// The app's start screen: runs go to the exam pager, the finished run to the score screen.
package com.selmevel.android.aplus;

import android.content.Intent;

import com.selmevel.android.apluscommon.ShowQuestionsActivity;
import com.selmevel.android.apluscommon.StartVceActivity;

public class StartActivity extends StartVceActivity {

	@Override
	protected Intent createExamIntent() {
		// Runs started here open in ShowQuestionsActivity, the pager that ResultActivity also uses
		// for reviews.
		return new Intent(this, ShowQuestionsActivity.class);
	}

	@Override
	protected Intent createResultIntent() {
		// A finished run goes to ResultActivity, the same score screen MainActivity.getNextIntent
		// names.
		return new Intent(this, ResultActivity.class);
	}
}
