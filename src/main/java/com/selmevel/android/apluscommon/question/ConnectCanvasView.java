/*
 * Drawing surface of the connect question: onDraw skips ImageView's own painting and draws the
 * owner's current state instead, so the image set on this view only gives it its size.
 */
package com.selmevel.android.apluscommon.question;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

class ConnectCanvasView extends ImageView {
    final ConnectQuestionView owner;

    ConnectCanvasView(ConnectQuestionView connectQuestionView, Context context) {
        super(context);
        this.owner = connectQuestionView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.owner.drawAll(canvas);
    }
}
