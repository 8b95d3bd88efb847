/*
 * Lets the user place a single point on a picture by touch: the press and each drag step store the
 * point, divided by scale, into owner.question and move the marker view to the raw touch position.
 * While a finger is down the parent is told not to intercept events, so a scrolling container does
 * not take over the drag.
 */
package com.selmevel.android.apluscommon.question;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class DrawTouchListener implements View.OnTouchListener {
    final ContentDialog owner;
    
    private final float scale;
    private final ImageView marker;
    
    DrawTouchListener(ContentDialog owner, final float scale, final ImageView marker) {
        this.owner = owner;
        this.scale = scale;
        this.marker = marker;
    }
    
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Clamps the touch into 0 to width-1 and 0 to height-1 so a drag leaving the view still
        // yields a point inside it.
        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }
        if (x >= view.getWidth()) {
            x = view.getWidth() - 1;
        }
        if (y >= view.getHeight()) {
            y = view.getHeight() - 1;
        }
        
        boolean handled = false;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            marker.setVisibility(View.VISIBLE);
            // Rounds to the nearest unscaled pixel; with x 150.4 and scale 1.5 this gives (int)
            // (100.27 + 0.5) = 100.
            owner.question.setPoint((int) (x / scale + 0.5), (int) (y / scale + 0.5));
            RelativeLayout.LayoutParams layoutParams 
                    = (RelativeLayout.LayoutParams) marker.getLayoutParams();
            layoutParams.leftMargin = (int) (x + 0.5);
            layoutParams.topMargin = (int) (y + 0.5);
            marker.setLayoutParams(layoutParams);
            marker.invalidate();
            view.getParent().requestDisallowInterceptTouchEvent(true); 
            handled = true;
            break;
        case MotionEvent.ACTION_MOVE:
            owner.question.setPoint((int) (x / scale + 0.5), (int) (y / scale + 0.5));
            layoutParams = (RelativeLayout.LayoutParams) marker.getLayoutParams();
            layoutParams.leftMargin = (int) (x + 0.5);
            layoutParams.topMargin = (int) (y + 0.5);
            marker.setLayoutParams(layoutParams);
            marker.invalidate();
            handled = true;
            break;
        case MotionEvent.ACTION_UP:
            view.getParent().requestDisallowInterceptTouchEvent(false);
            break;
        }

        // True for down and move keeps the rest of the gesture coming to this listener; up and
        // other actions return false.
        return handled;
    }
}
