/*
 * Holds one draggable object box of the connect question: view position, centre anchor, hit bounds
 * and two prerendered bitmaps. The model keeps its position multiplied by owner.scale while the
 * node works in view units divided back out. moveTo follows a drag, writes the new position to the
 * model and carries along the ends of every link in owner.links that touches this node's index.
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
import com.selmevel.android.richtext.QuestionItem;

class ObjectNode {
    final ConnectQuestionView owner;
    
    PointF position;
    PointF anchor;
    /**
     * Touch point minus anchor, so moveTo can keep the box at the same spot under the finger.
     */
    PointF offset;
    RectF bounds;
    QuestionItem model;
    boolean selected;
    boolean highlighted;
    /**
     * Set by the first move past the 5-unit threshold and not cleared in this class.
     */
    boolean moved;
    
    private Bitmap onBitmap;
    private Bitmap offBitmap;
    
    ObjectNode(ConnectQuestionView owner, final QuestionItem model) {
        this.owner = owner;
        position = new PointF();
        anchor = new PointF();
        offset = new PointF();
        bounds = new RectF();
        this.model = model;
        offBitmap = renderBitmap(this.model.getText(), false);
        onBitmap = renderBitmap(this.model.getText(), true);
        if (owner.reviewMode) {
            // Review mode places the node at the model's fixed coordinates; bounds stays the empty
            // rectangle it was created as.
            position.set(this.model.getFixedX() / owner.scale,
                    this.model.getFixedY() / owner.scale);
            anchor.set(position);
            anchor.offset(owner.halfNodeWidth, owner.halfNodeHeight);
        } else {
            // A model at (0,0) counts as unplaced and gets a default spot right of the answer
            // column. With scale 2, gap 10, boxWidth 100, nodeHeight 40 and index 1, the model gets
            // (220, 140) and the view position is (110, 70).
            if ((this.model.getX() == 0f) && (this.model.getY() == 0f)) {
                this.model.setPosition(
                        owner.scale * (owner.gap + owner.boxWidth),
                        owner.scale * (
                                owner.gap * 2 + (this.model.getIndex() 
                                        * (owner.nodeHeight + owner.gap))));
            }
            position.set(this.model.getX() / owner.scale,
                    this.model.getY() / owner.scale);
            anchor.set(position);
            anchor.offset(owner.halfNodeWidth, owner.halfNodeHeight);
            bounds.set(0f, 0f, owner.nodeWidth, owner.nodeHeight);
            bounds.offset(position.x, position.y);
        }
    }
    
    final Bitmap getBitmap() {
        return ((selected || highlighted) ? onBitmap : offBitmap);
    }
    
    private Bitmap renderBitmap(String text, boolean onState) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Bitmap bitmap = Bitmap.createBitmap(owner.nodeWidth,
                owner.nodeHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Rect rect = new Rect(0, 0, owner.nodeWidth, owner.nodeHeight);
        NinePatchDrawable ninepatch;
        
        if (onState) {
            ninepatch = (NinePatchDrawable) AppUtils.getDrawable(owner.context,
                    DrawableResources.q7object_on);
            ninepatch.setBounds(rect);
            ninepatch.draw(canvas);
        } else {
            ninepatch = (NinePatchDrawable) AppUtils.getDrawable(owner.context,
                    DrawableResources.q7object_off);
            ninepatch.setBounds(rect);
            ninepatch.draw(canvas);
        }
        
        // Text size starts at owner.gap and shrinks one unit at a time until the text fits the
        // node width less one gap; it is drawn white with its baseline at the node's half height.
        int textSize = owner.gap;
        paint.setTextSize(textSize);        
        
        while (paint.measureText(text) > owner.nodeWidth - owner.gap) {
            textSize -= 1;
            paint.setTextSize(textSize);
        }
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, owner.halfNodeWidth, owner.halfNodeHeight, paint);
        return bitmap;
    }
    
    void moveTo(float x, float y) {
        // Small movements are ignored until the node has started moving
        if (!moved && (Math.abs(anchor.x - x + offset.x) < 5f)
                && (Math.abs(anchor.y - y + offset.y) < 5f)) {
            return;
        }
        // With anchor (100, 70) and offset (3, 2), a finger at (106, 73) is 3 and 1 away and is
        // ignored, while (108, 73) is 5 away and starts the move, putting the anchor at (105, 71).
        moved = true;
        anchor.set(x, y);
        anchor.offset(-offset.x, -offset.y);
        position.set(anchor);
        position.offset(-owner.halfNodeWidth, -owner.halfNodeHeight);
        bounds.set(0f, 0f, owner.nodeWidth, owner.nodeHeight);
        bounds.offset(position.x, position.y);
        // Stored back in model units; with scale 2 a view position of (110, 70) becomes (220,
        // 140).
        model.setPosition(position.x * owner.scale, position.y * owner.scale);
        // Links whose from index matches move their start to the new anchor and those whose to
        // index matches move their end; only type 1 links also recompute their arrow.
        for (Connection link : owner.links) {
            if (link.data.getFromIndex() == model.getIndex()) {
                link.start.set(anchor);
            }
            if (link.data.getToIndex() == model.getIndex()) {
                link.end.set(anchor);
                if (link.type == 1) {
                    link.updateArrow();
                }
            }
        }
    }
}
