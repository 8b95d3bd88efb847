/*
 * Holds one answer box of the connect question: its place in a column at the left edge, its hit
 * rectangle and two bitmaps prerendered in the constructor, so drawing just picks one by the
 * selected flag. Box size, gap and text size come from the owning ConnectQuestionView, which must
 * have them set before any node is built.
 */
package com.selmevel.android.apluscommon.question;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;

import com.selmevel.android.util.AppUtils;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.richtext.AnswerItem;

class ConnectionNode {
    final ConnectQuestionView owner;
    
    PointF position;
    RectF bounds;
    AnswerItem model;
    boolean selected;
    
    Bitmap onBitmap;
    Bitmap offBitmap;
    
    ConnectionNode(ConnectQuestionView owner, final AnswerItem model) {
        this.owner = owner;
        position = new PointF();
        bounds = new RectF();
        this.model = model;
        offBitmap = renderBitmap(this.model.getText(), false);
        onBitmap = renderBitmap(this.model.getText(), true);
        // Boxes stack down from a top margin of two gaps; with gap 10, boxHeight 40 and index 2
        // the box starts at y = 20 + 2 * 50 = 120.
        position.set(0f, owner.gap * 2 
                + (this.model.getIndex() * (owner.boxHeight + owner.gap)));
        bounds.set(0f, 0f, owner.boxWidth, owner.boxHeight);
        bounds.offset(position.x, position.y);
    }
    
    final Bitmap getBitmap() {
        return ((selected) ? onBitmap : offBitmap);
    }
    
    private Bitmap renderBitmap(String text, boolean selected) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Bitmap bitmap = Bitmap.createBitmap(owner.boxWidth, 
                owner.boxHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Rect rect = new Rect(0, 0, owner.boxWidth, owner.boxHeight);
        NinePatchDrawable ninepatch;
        
        if (selected) {
            ninepatch = (NinePatchDrawable) AppUtils.getDrawable(owner.context,
                    DrawableResources.q7connection_on);
            ninepatch.setBounds(rect);
            ninepatch.draw(canvas);
        } else {
            ninepatch = (NinePatchDrawable) AppUtils.getDrawable(owner.context,
                    DrawableResources.q7connection_off);
            ninepatch.setBounds(rect);
            ninepatch.draw(canvas);
        }
        
        paint.setColor(Color.BLACK);
        int size = owner.textSize;
        paint.setTextSize(size);
        // Shrinks the text one unit at a time from owner.textSize until it fits the box width less
        // one gap, leaving a margin on both sides.
        while (paint.measureText(text) 
                > owner.boxWidth - owner.gap) {
            size -= 1;
            paint.setTextSize(size);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so this centres the baseline; with boxHeight 40 and ascent -12 the
        // baseline is at (40 + 12) / 2 - 2 = 24.
        canvas.drawText(text, owner.boxWidth / 2, 
                (owner.boxHeight - paint.ascent()) / 2 - 2, paint);
        
        return bitmap;
    }
}
