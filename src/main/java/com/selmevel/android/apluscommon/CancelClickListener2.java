/*
 * Closes the alert raised by showAlert when its OK button is pressed by cancelling that alert
 * only, which leaves the add-favorite dialog underneath open.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {
    final FavoritesDialogFragment dialog;

    CancelClickListener2(FavoritesDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        d.cancel();
    }
}
