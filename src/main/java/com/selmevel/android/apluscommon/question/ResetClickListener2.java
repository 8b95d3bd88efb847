/*
 * Reset button handler. It shows an alert asking whether to remove all answers, with a confirm
 * listener that clears them and a cancel listener that only closes the dialog. Both listeners
 * receive this one, and the confirm listener reaches the question view through its owner.
 */
package com.selmevel.android.apluscommon.question;

import android.app.AlertDialog;
import android.view.View;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.StyleRes;

class ResetClickListener2 implements View.OnClickListener {
	final ReorderQuestionView owner;
	
	ResetClickListener2(ReorderQuestionView o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.context, StyleRes.Dialog_Alert);
		builder.setIcon(DrawableResources.ic_dialog_alert)
		.setTitle(AplusCommonResourceIds.q5_help_title)
		.setMessage(AplusCommonResourceIds.q5_are_you_sure)
		.setCancelable(false)
		.setPositiveButton(AplusCommonResourceIds.yes, new ResetConfirmListener2(this))
		.setNegativeButton(AplusCommonResourceIds.no, new ResetCancelListener2(this));
		builder.show();
	}
	
}
