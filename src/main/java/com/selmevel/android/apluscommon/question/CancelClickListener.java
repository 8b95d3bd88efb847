/*
 * Dialog button handler whose click only cancels the dialog and leaves the question's marks as
 * they are.
 */
package com.selmevel.android.apluscommon.question;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ClearMarksClickListener owner;
    
    CancelClickListener(ClearMarksClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
