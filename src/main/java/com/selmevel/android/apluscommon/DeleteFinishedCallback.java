/*
 * Runs last in the delete chain. It refreshes the recorded results, shows a toast, returns
 * RESULT_OK to the caller and closes the start screen.
 */
package com.selmevel.android.apluscommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selmevel.android.richtext.FileDeletedListener;
import com.selmevel.android.richtext.ResultRecorder;

class DeleteFinishedCallback implements FileDeletedListener {
	
	final DeleteCallback owner;
	
	private final Context context;
	
	DeleteFinishedCallback(DeleteCallback o, Context c){
		owner = o;
		context = c;
	}
	
	@Override
	public void onFileDeleted() {
		// Refreshing first keeps the stored results from still listing the deleted file.
		ResultRecorder.refresh();
		
		Toast.makeText(context, AplusCommonResourceIds.startvce_filedeleted, Toast.LENGTH_SHORT).show();

    	// The chain DeleteCallback to DeleteConfirmListener to activity reaches the start screen,
    	// which hands its own launching intent back as the result.
    	Intent intent = owner.owner.activity.getIntent();
    	owner.owner.activity.setResult(Activity.RESULT_OK, intent);
		owner.owner.activity.finish();
	}
}
