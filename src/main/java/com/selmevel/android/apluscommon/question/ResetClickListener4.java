/*
 * Asks for confirmation before a reset. A click shows an alert whose yes and no buttons share one
 * ResetConfirmListener4, built once with the placement layout.
 */
package com.selmevel.android.apluscommon.question;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.StyleRes;

class ResetClickListener4 implements View.OnClickListener {
	private final Context context;
	DialogInterface.OnClickListener listener;
	final ExhibitPlacerDialog owner;

	ResetClickListener4(ExhibitPlacerDialog owner, Context context, RelativeLayout rl) {
		this.owner = owner;
		this.context = context;
		this.listener = new ResetConfirmListener4(this, rl);
	}
	@Override
	public void onClick(View v) {
		// With setCancelable(false), back or outside taps can't close the alert, so the user must
		// answer yes or no.
		new AlertDialog.Builder(context, StyleRes.Dialog_Alert).setIcon(DrawableResources.ic_dialog_alert)
		.setTitle(AplusCommonResourceIds.q2_select_and_place)
		.setMessage(AplusCommonResourceIds.q2_are_you_sure).setCancelable(false)
		.setPositiveButton(AplusCommonResourceIds.yes, listener)
		.setNegativeButton(AplusCommonResourceIds.no, listener).show();
	}
}
