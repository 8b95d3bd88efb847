/*
 * Negative-button handler of the reset confirmation dialog: it only cancels the dialog, so all
 * connections and object positions stay as they were.
 */
package com.selmevel.android.apluscommon.question;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ResetClickListener3 owner;

    CancelDialogListener(ResetClickListener3 resetClickListener3) {
        this.owner = resetClickListener3;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
