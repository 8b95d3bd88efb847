/*
 * Forwards a tap on the add dialog's positive button to FavoritesDialogFragment.saveFavorite. It
 * passes the dialog to close on success and the inflated form to read the name and URL from.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.view.View;

class AddFavoriteSaveListener implements View.OnClickListener {

    final AddFavoriteClickListener addListener;

    private final AlertDialog addDialog;

    private final View formView;

    AddFavoriteSaveListener(AddFavoriteClickListener addListener, AlertDialog addDialog, View formView) {
        this.addListener = addListener;
        this.addDialog = addDialog;
        this.formView = formView;
    }

    @Override
    public void onClick(View v) {
        addListener.dialog.saveFavorite(addDialog, formView);
    }
}
