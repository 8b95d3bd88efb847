/*
 * Yes-button handler of the clear-all confirmation. It starts the chain ResultRecorder.clearAll,
 * then ExamStateStore.clearStates, then ResultStore.clearResults, and each step's callback holds
 * the previous one.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

import com.selmevel.android.richtext.ResultRecorder;

class ClearConfirmListener2 implements DialogInterface.OnClickListener {

	ClearConfirmListener2(ExamsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	final ExamsFragment fragment;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ResultRecorder.clearAll(fragment.getActivity(), 
				new ClearAllCallback(this));
	}

}
