/*
 * Click handler of an ImageAnswerView that opens an alert dialog before the marks are cleared. The
 * dialog is themed, iconed and worded from shared resource IDs. Its Yes and No buttons pass
 * control to ConfirmClickListener and CancelClickListener. Both get this listener and reach the
 * owner through it.
 */
package com.selmevel.android.apluscommon.question;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.StyleRes;

/**
 * Asks for confirmation before clearing all marks. The dialog is not cancelable, so Yes or No must
 * be chosen. The image view is passed on so the confirm step can redraw.
 */
class ClearMarksClickListener implements View.OnClickListener {
    /**
     * Package-visible so the Yes and No listeners, which receive this object, can reach the owner.
     */
    final ImageAnswerView owner;
    private final ImageView view;
    
    ClearMarksClickListener(ImageAnswerView owner, final ImageView view) {
        this.owner = owner;
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, themed through the owner's context, so nothing is
        // kept between clicks.
        new AlertDialog.Builder(owner.context, StyleRes.Dialog_Alert)
                .setIcon(DrawableResources.ic_dialog_alert)
                .setTitle(AplusCommonResourceIds.q9_help_title)
                .setMessage(AplusCommonResourceIds.q9_are_you_sure)
                .setCancelable(false)
                .setPositiveButton(AplusCommonResourceIds.yes, 
                        new ConfirmClickListener(this, view))
                .setNegativeButton(AplusCommonResourceIds.no,
                        new CancelClickListener(this))
                .show();
    }
}
