/*
 * Second step of the clear-all chain. Once ResultRecorder.clearAll calls back, it clears the
 * stored exam states. It passes itself along so that the later steps can reach the fragment
 * through clearListener.
 */
package com.selmevel.android.apluscommon;

import com.selmevel.android.richtext.ClearListener;
import com.selmevel.android.richtext.ExamStateStore;

class ClearAllCallback implements ClearListener {

	final ClearConfirmListener2 clearListener;
	
	ClearAllCallback(ClearConfirmListener2 l) {
		super();
		clearListener = l;
	}
	
	@Override
	public void onClearConfirmed() {
		ExamStateStore.clearStates(
				new ClearAllStepCallback(this));
		
	}

}
