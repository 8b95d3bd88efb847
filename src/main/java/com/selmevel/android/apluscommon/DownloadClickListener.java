/*
 * Handles a dialog button press by creating a DownloadTask bound to the owner's current activity,
 * allowing it to overwrite, then running it with the owner's downloadPath as its one argument; the
 * which value is ignored.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import com.selmevel.android.richtext.DownloadTask;

class DownloadClickListener implements DialogInterface.OnClickListener
{
	final DialogOwner fragment;
	
	DownloadClickListener(DialogOwner caller)
	{
		fragment = caller;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		FragmentActivity activity = fragment.getActivity();
		DownloadTask downloadTask = new DownloadTask(activity);
		downloadTask.allowOverwrite();
		downloadTask.execute(new String[]{fragment.downloadPath});
	}
}
