/*
 * Last step of the clear-all chain. After the results are cleared, it tells the hosting activity
 * that loading is complete and shows a short toast saying the entries were removed.
 */
package com.selmevel.android.apluscommon;

import android.widget.Toast;

import com.selmevel.android.richtext.ResultStoreListener;

class ClearDoneCallback2 implements ResultStoreListener {

	final ClearAllStepCallback readyCallback;

	ClearDoneCallback2(ClearAllStepCallback l) {
		super();
		readyCallback = l;
	}

	@Override
	public void onDone() {
		((BaseTabActivity) (readyCallback.clearCallback.clearListener.fragment
				.getActivity())).onLoadComplete();
		Toast.makeText(
				readyCallback.clearCallback.clearListener.fragment.getActivity(),
				StringResources.exams_entries_removed, Toast.LENGTH_SHORT).show();
	}

}
