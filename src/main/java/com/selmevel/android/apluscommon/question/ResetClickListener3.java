/*
 * Click handler of the reset button: it asks for confirmation in a non-cancelable alert, so only
 * yes, which clears every connection through ResetConfirmListener3, or no, which just closes the
 * dialog, can dismiss it.
 */
package com.selmevel.android.apluscommon.question;

import android.app.AlertDialog;
import android.view.View;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.StyleRes;

class ResetClickListener3 implements View.OnClickListener {
    final ConnectQuestionView owner;

    ResetClickListener3(ConnectQuestionView connectQuestionView) {
        this.owner = connectQuestionView;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this.owner.context, StyleRes.Dialog_Alert).setIcon(DrawableResources.ic_dialog_alert).setTitle(AplusCommonResourceIds.q7_help_title).setMessage(AplusCommonResourceIds.q7_are_you_sure).setCancelable(false).setPositiveButton(AplusCommonResourceIds.yes, new ResetConfirmListener3(this)).setNegativeButton(AplusCommonResourceIds.no, new CancelDialogListener(this)).show();
    }
}
