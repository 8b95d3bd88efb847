/*
 * Copies the URL field into the owner's remoteUrl. If it is empty, shows a warning; otherwise
 * starts a download of it with the owner's activity.
 */
package com.selmevel.android.apluscommon;

import android.view.View;

import com.selmevel.android.richtext.DownloadTask;

class RemoteUrlClickListener implements View.OnClickListener {
	final DialogOwner owner;
	
	RemoteUrlClickListener(DialogOwner owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.remoteUrl = owner.urlField.getText().toString();
		if(owner.remoteUrl.length() == 0) {
			owner.showAlert(AplusCommonResourceIds.aplus_remoteempty, AplusCommonResourceIds.aplus_remoteemptymsg);			
		} else {
			new DownloadTask(owner.getActivity()).execute(owner.remoteUrl);
		}
	}
}
