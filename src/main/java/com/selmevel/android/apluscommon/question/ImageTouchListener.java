/*
 * Touch handler for the image question: each touch event it receives toggles the mark under the
 * finger and repaints the picture.
 */
package com.selmevel.android.apluscommon.question;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.selmevel.android.richtext.ImageAnswerItem;

class ImageTouchListener implements View.OnTouchListener {
    final ImageAnswerView owner;
    
    private final ImageView view;
    
    ImageTouchListener(ImageAnswerView owner, final ImageView view) {
        this.owner = owner;
        this.view = view;
    }
    
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((ImageAnswerItem) owner.getQuestion()).toggleMarkAt((int) (event.getX() / owner.scale),
                (int) (event.getY() / owner.scale));
        // The touch was divided by owner.scale because marks are stored in unscaled image pixels;
        // with scale 1.215 a touch at x 243 hits image x 200.
        owner.drawMarks(view);
        return false;
    }
}
