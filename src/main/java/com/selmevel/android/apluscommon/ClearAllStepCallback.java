/*
 * Third step of the clear-all chain. After the exam states are cleared, it clears the stored
 * results. It reaches the activity through ClearAllCallback, then ClearConfirmListener2, then the
 * fragment.
 */
package com.selmevel.android.apluscommon;

import com.selmevel.android.richtext.ResultStore;
import com.selmevel.android.richtext.StateClearListener;

class ClearAllStepCallback implements StateClearListener {

	final ClearAllCallback clearCallback;
	
	ClearAllStepCallback(ClearAllCallback clearAllCallback) {
		super();
		this.clearCallback = clearAllCallback;
	}

	@Override
	public void onClearReady() {
		// ClearDoneCallback2 keeps this step so that it can walk the same chain back to the
		// fragment.
		ResultStore.clearResults(
				clearCallback.clearListener.fragment.getActivity(), 
				new ClearDoneCallback2(this));

	}

}
