/*
 * Empty dialog button listener that the fragment gives the positive button; onStart then replaces
 * that button's click handling.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;

class NoOpClickListener2 implements DialogInterface.OnClickListener {

    final FavoritesDialogFragment dialog;

    NoOpClickListener2(FavoritesDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
