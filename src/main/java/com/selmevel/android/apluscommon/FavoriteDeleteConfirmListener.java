/*
 * Deletes one favorite after confirmation by rewriting the numbered preference keys so they stay
 * contiguous from 0 to favorites.nr minus 1. It then reloads the fragment's in-memory lists and
 * refreshes the adapter.
 */
package com.selmevel.android.apluscommon;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class FavoriteDeleteConfirmListener implements DialogInterface.OnClickListener {

    final FavoriteDeleteClickListener deleteClickListener;

    private final View itemView;

    FavoriteDeleteConfirmListener(FavoriteDeleteClickListener deleteClickListener, View itemView) {
        this.deleteClickListener = deleteClickListener;
        this.itemView = itemView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(deleteClickListener.dialog.activity);
        // Index of the highest stored slot, which is also the new count; with four favorites it is
        // 3.
        int last = deleteClickListener.dialog.names.size() - 1;
        // Free the last slot; the entries after the deleted one shift down below
        prefs.edit().remove("favorites.url." + last).remove("favorites.name." + last).commit();
        // Starts at the deleted row's position and copies each later entry one slot down, taking
        // values from the in-memory lists. For example, deleting position 1 of 4 writes old entry
        // 2 into slot 1 and old entry 3 into slot 2. Deleting the last row skips the loop.
        for (int i = (Integer) itemView.getTag(); i < last; i++) {
            prefs.edit().putString("favorites.url." + i, deleteClickListener.dialog.urls.get(i + 1))
                    .putString("favorites.name." + i, deleteClickListener.dialog.names.get(i + 1))
                    .commit();
        }
        prefs.edit().putInt("favorites.nr", last).commit();
        // Now, just reload all the urls and names into the lists:
        deleteClickListener.dialog.urls.clear();
        deleteClickListener.dialog.names.clear();
        // Rebuilds both lists from the rewritten keys so memory matches preferences before the
        // adapter redraws.
        for (int i = 0; i < last; i++) {
            deleteClickListener.dialog.urls.add(prefs.getString("favorites.url." + i, ""));
            deleteClickListener.dialog.names.add(prefs.getString("favorites.name." + i, ""));
        }
        deleteClickListener.dialog.adapter.notifyDataSetChanged();
    }
}
