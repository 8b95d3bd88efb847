/*
 * Final step of deleting one entry. Once its exam state is gone, it tells the hosting activity
 * that loading is complete and shows a deleted toast.
 */
package com.selmevel.android.apluscommon;

import android.widget.Toast;

import com.selmevel.android.richtext.StateDeleteListener;

class DeleteDoneCallback implements StateDeleteListener {

	DeleteDoneCallback(DeleteRequestCallback requestCallback) {
		super();
		this.requestCallback = requestCallback;
	}
	final DeleteRequestCallback requestCallback;

	@Override
	public void onDeleteDone() {

		((BaseTabActivity) (requestCallback.confirmListener.fragment.getActivity()))
				.onLoadComplete();
		Toast.makeText(requestCallback.confirmListener.fragment.getActivity(),
				StringResources.exams_deleted, Toast.LENGTH_SHORT)
				.show();

	}

}
