/*
 * Deletes a file's saved state first and then the file itself. DeleteConfirmListener starts the
 * removal, and when it finishes, onStateRemoved deletes the file and passes DeleteFinishedCallback
 * on.
 */
package com.selmevel.android.apluscommon;

import android.content.Context;

import com.selmevel.android.richtext.ResultStore;
import com.selmevel.android.richtext.StateRemovedListener;

class DeleteCallback implements StateRemovedListener {
	final DeleteConfirmListener owner;
	
	private final Context context;
	private final String fileName;
	
	DeleteCallback(DeleteConfirmListener o, Context c, String fn){
		owner = o;
		context = c;
		fileName = fn;
	}
	
	@Override
	public void onStateRemoved() {
		// The file is deleted only after the state store reports the removal, so the two deletions
		// run in a fixed order.
		ResultStore.deleteFile(context, fileName, new DeleteFinishedCallback(this, context));
	}
}
