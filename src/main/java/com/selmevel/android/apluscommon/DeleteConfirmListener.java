/*
 * Handles the confirm button of the delete dialog. It takes the path of the file open in the
 * activity and asks the state store to remove that file's state.
 */
package com.selmevel.android.apluscommon;

import android.content.Context;
import android.content.DialogInterface;

import com.selmevel.android.richtext.ExamStateStore;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    
	final StartVceActivity activity;
	private final Context context;
	
	DeleteConfirmListener(StartVceActivity a, Context c) {
		activity = a;
		context = c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final String path = activity.vce.getPath();

		// The path is kept in DeleteCallback so that the file delete later targets the same file
		// after the asynchronous state removal.
		ExamStateStore.removeState(path, new DeleteCallback(this, context, path)); 
	}
}
