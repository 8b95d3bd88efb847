/*
 * Shows the favorites list dialog and owns its data. The names and urls fields are parallel lists
 * loaded from default shared preferences under numbered keys, with favorites.nr holding the count.
 * onCreateDialog seeds three default entries on first run, loads the lists and builds the dialog,
 * and onStart then replaces the positive button's handler so it opens the add form. saveFavorite
 * appends a validated entry, and the listener classes read and rewrite these fields directly.
 */
package com.selmevel.android.apluscommon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

public class FavoritesDialogFragment extends DialogFragment {

    /**
     * Kept index-aligned with urls: position i in both lists matches preference slot i.
     */
    ArrayList<String> names;

    ArrayList<String> urls;

    /**
     * Set in onCreateDialog and later used as the preferences context, so saving and deleting
     * depend on onCreateDialog having run.
     */
    Activity activity;

    FavoritesAdapter adapter;

    View.OnClickListener itemClickListener = new FavoriteOpenClickListener(this);

    View.OnClickListener deleteClickListener = new FavoriteDeleteClickListener(this);

    View.OnTouchListener touchListener = new FavoriteTouchListener(this);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        Resources res = getResources();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Defaults to true when the key is absent, so the three seeded favorites are written only
        // once per preference store, and deleting them later does not bring them back.
        boolean firstrun = prefs.getBoolean("favorites.firstrun", true);
        if (firstrun) {
            prefs.edit()
                    .putBoolean("favorites.firstrun", false)
                    .putString("favorites.url.0",
                            (String) res.getText(AplusCommonResourceIds.aplus_favorite0url))
                    .putString("favorites.url.1",
                            (String) res.getText(AplusCommonResourceIds.aplus_favorite1url))
                    .putString("favorites.url.2",
                            (String) res.getText(AplusCommonResourceIds.aplus_favorite2url))
                    .putString("favorites.name.0",
                            (String) res.getText(AplusCommonResourceIds.aplus_favorite0name))
                    .putString("favorites.name.1",
                            (String) res.getText(AplusCommonResourceIds.aplus_favorite1name))
                    .putString("favorites.name.2",
                            (String) res.getText(AplusCommonResourceIds.aplus_favorite2name))
                    .putInt("favorites.nr", 3).commit();
        }
        // A missing count yields 0 and empty lists; a missing slot reads as an empty string.
        int count = prefs.getInt("favorites.nr", 0);
        urls = new ArrayList<String>(count);
        names = new ArrayList<String>(count);
        for (int i = 0; i < count; i++) {
            urls.add(prefs.getString("favorites.url." + i, ""));
            names.add(prefs.getString("favorites.name." + i, ""));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleRes.Dialog_Alert);
        // Uses the builder's themed context so that rows inflate with the dialog's style.
        adapter = new FavoritesAdapter(this, builder.getContext(), 0);
        builder.setTitle(AplusCommonResourceIds.aplusmenu_favorites)
                .setIcon(DrawableResources.ic_dialog_web)
                .setAdapter(adapter, null)
                .setNegativeButton(AplusCommonResourceIds.cancel, new DismissClickListener3(this))
                .setPositiveButton(AplusCommonResourceIds.aplus_favorite_addnew,
                        new NoOpClickListener2(this));
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            // super.onStart has already shown the dialog, so the button exists here. Setting a
            // view click listener bypasses AlertDialog's own handler, so the list dialog stays
            // open while the add form is in use.
            dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(
                    new AddFavoriteClickListener(this, dialog));
        }
    }

    private void showAlert(Context context, int resid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleRes.Dialog_Alert);
        builder.setTitle(resid).setPositiveButton(AplusCommonResourceIds.ok,
                new CancelClickListener2(this));
        builder.show();
    }

    void saveFavorite(final Dialog dialog, View view) {
        Context c = dialog.getContext();
        EditText nameEdit = (EditText) view.findViewById(ResourceIds.favorites_addfavorite_name);
        EditText urlEdit = (EditText) view.findViewById(ResourceIds.favorites_addfavorite_url);
        String name = nameEdit.getText().toString();
        String url = urlEdit.getText().toString();
        // Whitespace-only input counts as empty. On failure, focus moves to the field and an alert
        // is shown while the add dialog stays open.
        if (name.trim().equals("")) {
            nameEdit.requestFocus();
            showAlert(c, AplusCommonResourceIds.favorites_addfavorite_nameempty);
        } else if (url.trim().equals("")) {
            urlEdit.requestFocus();
            showAlert(c, AplusCommonResourceIds.favorites_addfavorite_urlempty);
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // Appends at the next free slot: with three favorites it writes slot 3 and sets the
            // count to 4, then mirrors the change in memory.
            int i = names.size();
            prefs.edit().putString("favorites.name." + i, name).putString("favorites.url." + i, url)
                    .putInt("favorites.nr", i + 1).commit();
            names.add(name);
            urls.add(url);
            adapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    }
}
