/*
 * Handles the cancel button of the wrong-questions confirmation. It cancels the dialog and starts
 * nothing.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class QuestionsCancelListener implements DialogInterface.OnClickListener {
    
	final QuestionsClickListener owner;

	QuestionsCancelListener(QuestionsClickListener o){
		owner = o;
	}
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
