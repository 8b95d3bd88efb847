/*
 * Opens the tapped favorite by reading the row position from the view's tag. If that URL is
 * non-empty, it starts an ACTION_VIEW intent for it and closes the favorites dialog; an empty URL
 * does nothing.
 */
package com.selmevel.android.apluscommon;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FavoriteOpenClickListener implements View.OnClickListener {

    final FavoritesDialogFragment dialog;

    FavoriteOpenClickListener(FavoritesDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int i = (Integer) v.getTag();
        if (!dialog.urls.get(i).equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(dialog.urls.get(i)));
            dialog.startActivity(intent);
            dialog.dismiss();
        }
    }
}
