/*
 * Handles the favorites dialog's positive button by inflating the add-favorite form and showing it
 * in a second alert dialog. That dialog's positive button is then wired to
 * AddFavoriteSaveListener, so the fragment's validation decides when the form closes.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

class AddFavoriteClickListener implements View.OnClickListener {

    final FavoritesDialogFragment dialog;

    private final AlertDialog favoritesDialog;

    AddFavoriteClickListener(FavoritesDialogFragment dialog, AlertDialog favoritesDialog) {
        this.dialog = dialog;
        this.favoritesDialog = favoritesDialog;
    }

    @Override
    public void onClick(View v) {
        // The form is inflated with no parent because setView below attaches it to the new dialog.
        final View view = ((LayoutInflater) favoritesDialog.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.favorites_add_favorite, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(favoritesDialog.getContext());
        builder.setTitle(AplusCommonResourceIds.aplus_favorite_add)
                .setView(view)
                .setNegativeButton(AplusCommonResourceIds.cancel, null)
                .setPositiveButton(AplusCommonResourceIds.add, null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton only returns a button once show() has run, so the handler is swapped in here.
        // Replacing the view's click listener also stops AlertDialog's default handler from
        // dismissing the dialog before saveFavorite has validated the input.
        Button button = dialog.getButton(Dialog.BUTTON_POSITIVE);
        button.setOnClickListener(new AddFavoriteSaveListener(this, dialog, view));
    }
}
