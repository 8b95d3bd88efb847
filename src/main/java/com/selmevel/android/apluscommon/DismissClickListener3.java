/*
 * Closes the favorites dialog when its negative button is pressed by dismissing the
 * DialogInterface passed in, whichever button fired.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class DismissClickListener3 implements DialogInterface.OnClickListener {
    final FavoritesDialogFragment dialog;

    DismissClickListener3(FavoritesDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
