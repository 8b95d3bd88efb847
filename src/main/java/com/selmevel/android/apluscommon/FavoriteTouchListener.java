/*
 * Gives the delete icon visual feedback by setting a highlight background on touch down and
 * resetting it on touch up or cancel.
 */
package com.selmevel.android.apluscommon;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class FavoriteTouchListener implements View.OnTouchListener {

    final FavoritesDialogFragment dialog;

    FavoriteTouchListener(FavoritesDialogFragment dialog) {
        this.dialog = dialog;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking removes the pointer index bits, so only the base action code is compared.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            v.setBackgroundColor(Color.parseColor("#E9AF0A"));
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            v.setBackgroundColor(Color.parseColor("#00000000"));
            break;
        }
        // Returning false leaves the event unconsumed, so the click listener on the same view
        // still fires.
        return false;
    }
}
