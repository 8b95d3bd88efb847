/*
 * Confirm button of the clear-marks dialog: it erases every answer on the image question held by
 * the view reached through owner.owner, redraws that view's marks into the given ImageView, then
 * shows a short toast.
 */
package com.selmevel.android.apluscommon.question;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.Toast;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.richtext.ImageAnswerItem;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ClearMarksClickListener owner;
    
    private final ImageView view;
    
    ConfirmClickListener(ClearMarksClickListener owner, final ImageView view) {
        this.owner = owner;
        this.view = view;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ImageAnswerItem) owner.owner.getQuestion()).clearAnswers();
        // Runs after clearAnswers so the redraw shows every mark unmarked.
        owner.owner.drawMarks(view);
        Toast.makeText(owner.owner.context, owner.owner.context.getText(
                AplusCommonResourceIds.q9_toast_all_answers_removed), Toast.LENGTH_SHORT).show();
    }
}
