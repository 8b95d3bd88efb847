/*
 * Runs when a row's delete icon is tapped and asks for confirmation in a yes/no alert. Only the
 * yes button continues to FavoriteDeleteConfirmListener, which receives the tapped view so it can
 * read its position tag.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.view.View;

class FavoriteDeleteClickListener implements View.OnClickListener {
    final FavoritesDialogFragment dialog;

    FavoriteDeleteClickListener(FavoritesDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        new AlertDialog.Builder(v.getContext())
                .setMessage(AplusCommonResourceIds.aplus_favorite_deletesure)
                .setNegativeButton(AplusCommonResourceIds.no, null)
                .setPositiveButton(AplusCommonResourceIds.yes, new FavoriteDeleteConfirmListener(this, v))
                .show();
    }
}
