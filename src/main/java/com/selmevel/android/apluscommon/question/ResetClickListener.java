/*
 * Opens the reset confirmation dialog. Yes runs ResetConfirmListener, which clears the question
 * state and refreshes the views, and no cancels through ResetCancelListener.
 */
package com.selmevel.android.apluscommon.question;

import android.app.AlertDialog;
import android.view.View;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.StyleRes;

class ResetClickListener implements View.OnClickListener {
	final TreeQuestionView owner;

	ResetClickListener(TreeQuestionView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder ad = new AlertDialog.Builder(owner.context, StyleRes.Dialog_Alert);
		ad.setIcon(DrawableResources.ic_dialog_alert);
		ad.setTitle(AplusCommonResourceIds.q4_help_title);
		ad.setMessage(AplusCommonResourceIds.q4_are_you_sure);
		// The dialog is not cancelable, so a back press or an outside touch cannot close it; only
		// the two buttons do.
		ad.setCancelable(false);
		ad.setPositiveButton(AplusCommonResourceIds.yes, new ResetConfirmListener(this));
		ad.setNegativeButton(AplusCommonResourceIds.no, new ResetCancelListener(this));

		ad.show();
	}
}
