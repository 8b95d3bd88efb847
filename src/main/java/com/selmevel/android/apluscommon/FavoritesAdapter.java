/*
 * Supplies rows for the favorites list from the fragment's names list rather than from
 * ArrayAdapter's own storage. Each newly inflated row is wired to the fragment's open, delete and
 * touch listeners and tagged with its position for them.
 */
package com.selmevel.android.apluscommon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class FavoritesAdapter extends ArrayAdapter {

    final FavoritesDialogFragment dialog;

    public FavoritesAdapter(FavoritesDialogFragment dialog, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // Because the count follows the fragment's list, calling notifyDataSetChanged after
        // editing that list is enough to refresh the rows.
        return dialog.names.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Listeners are attached only when a row is first inflated, since a recycled row already
        // has them.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater)
                    parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(LayoutIds.favorites_adapter, parent, false);
            row.setOnClickListener(dialog.itemClickListener);
            ImageView deleteButton = (ImageView) row.findViewById(ResourceIds.favorites_adapter_delete);
            deleteButton.setOnClickListener(dialog.deleteClickListener);
            deleteButton.setOnTouchListener(dialog.touchListener);
        }
        // Recycled rows must carry the position they now show
        row.setTag(position);
        row.findViewById(ResourceIds.favorites_adapter_delete).setTag(position);
        TextView textView = (TextView) row.findViewById(ResourceIds.favorites_adapter_name);
        textView.setText(dialog.names.get(position));
        return row;
    }
}
