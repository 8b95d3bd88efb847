// The Saved states tab: a saved run resumes in the exam pager.
package com.selmevel.android.aplus;

import android.content.Intent;

import com.selmevel.android.apluscommon.SavedStatesFragment;
import com.selmevel.android.apluscommon.ShowQuestionsActivity;

public class StatesFragment extends SavedStatesFragment {

	@Override
	protected Intent createIntent() {
		// Built from getActivity(), so it needs the fragment to be attached. A resumed run opens
		// in the same pager as new runs.
		return new Intent(getActivity(), ShowQuestionsActivity.class);
	}
}
