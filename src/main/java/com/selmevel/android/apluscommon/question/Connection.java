/*
 * One drawn connection between two object nodes, with a label box the user can drag and, for type
 * 1, an arrow head at the end node. It keeps the geometry in screen pixels (end anchors, box
 * anchor and top-left, hit bounds, arrow path) and writes the box position back to its LinkData in
 * reference units, multiplied by the owner's scale. It is built either from a user action, which
 * also adds a new LinkData to the model, or from a stored LinkData.
 */
package com.selmevel.android.apluscommon.question;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.selmevel.android.richtext.LinkData;
import com.selmevel.android.richtext.QuestionModel;

import java.util.Objects;

class Connection {
    LinkData data;
    /**
     * Touch point minus anchor at the down event, so a drag keeps the box under the finger where
     * it was grabbed.
     */
    PointF dragOffset;
    PointF position;
    /**
     * Screen-pixel hit rectangle of the label box; TouchHandler tests touches against it.
     */
    RectF bounds;
    protected PointF start;
    protected PointF end;
    /**
     * Middle of the arrow head's base; the shaft is drawn up to here instead of to end.
     */
    PointF arrowMid;
    /**
     * Centre of the label box; the line bends here, running from start to anchor and on to end.
     */
    PointF anchor;
    Path arrowPath;
    /**
     * Set once a drag passes the 5-pixel threshold; it blocks deletion by long press and is
     * cleared on release.
     */
    boolean moved;
    boolean highlighted;
    /**
     * Type of this link's answer; 1 draws a directed arrow, any other value a plain line.
     */
    int type;
    final ConnectQuestionView owner;

    Connection(ConnectQuestionView quiz, ConnectionNode src, int fromIndex, int toIndex) {
        this.owner = quiz;
        this.position = new PointF();
        this.dragOffset = new PointF();
        this.bounds = new RectF();
        this.start = new PointF();
        this.end = new PointF();
        this.arrowMid = new PointF();
        this.anchor = new PointF();
        this.arrowPath = new Path();
        QuestionModel m = (QuestionModel) quiz.getQuestion();
        // fromIndex and toIndex index the nodes list and must be in range.
        LinkData linkData = new LinkData(Objects.requireNonNull(m), src.model.getIndex(), fromIndex, toIndex);
        this.type = src.model.getType();
        this.start.set(((ObjectNode) quiz.nodes.get(fromIndex)).anchor);
        this.end.set(((ObjectNode) quiz.nodes.get(toIndex)).anchor);
        // The label box starts centred on the midpoint of the two node anchors: ends (100, 200)
        // and (300, 400) give anchor (200, 300), and with a 240 x 74 box its top-left is (80,
        // 263).
        this.anchor.set((this.end.x + this.start.x) / 2.0f, (this.end.y + this.start.y) / 2.0f);
        this.position.set(this.anchor);
        this.position.offset(-quiz.halfBoxWidth, -quiz.halfBoxHeight);
        this.bounds.set(0.0f, 0.0f, quiz.boxWidth, quiz.boxHeight);
        this.bounds.offset(this.position.x, this.position.y);
        if (this.type == 1) {
            updateArrow();
        }
        linkData.setPosition(this.position.x * quiz.scale, this.position.y * quiz.scale);
        // Adding the LinkData here is what puts the link into the answer; the caller only adds
        // this Connection to the owner's list.
        m.getLinks().add(linkData);
        this.data = linkData;
    }

    Connection(ConnectQuestionView quiz, LinkData model) {
        this.owner = quiz;
        this.position = new PointF();
        this.dragOffset = new PointF();
        this.bounds = new RectF();
        this.start = new PointF();
        this.end = new PointF();
        this.arrowMid = new PointF();
        this.anchor = new PointF();
        this.arrowPath = new Path();
        this.data = model;
        loadFromData();
    }

    private void loadFromData() {
        // The stored answer, from and to indices must be valid for the owner's answers and nodes
        // lists, which prepareData fills before the links.
        this.type = ((ConnectionNode) this.owner.answers.get(this.data.getAnswerIndex())).model.getType();
        this.start.set(((ObjectNode) this.owner.nodes.get(this.data.getFromIndex())).anchor);
        this.end.set(((ObjectNode) this.owner.nodes.get(this.data.getToIndex())).anchor);
        // In review mode type 1 boxes are shifted right by one gap and no hit bounds are set, as
        // the review image takes no touches.
        if (this.owner.reviewMode) {
            this.position.set(this.data.getX() / this.owner.scale, this.data.getY() / this.owner.scale);
            if (this.type == 1) {
                this.position.x += this.owner.gap;
            }
            this.anchor.set(this.position);
            this.anchor.offset(this.owner.halfBoxWidth, this.owner.halfBoxHeight);
        } else {
            this.position.set(this.data.getX() / this.owner.scale, this.data.getY() / this.owner.scale);
            // The anchor is the box centre: the stored top-left in pixels plus half the box size.
            this.anchor.set((this.data.getX() / this.owner.scale) + this.owner.halfBoxWidth, (this.data.getY() / this.owner.scale) + this.owner.halfBoxHeight);
            this.bounds.set(0.0f, 0.0f, this.owner.boxWidth, this.owner.boxHeight);
            this.bounds.offset(this.position.x, this.position.y);
        }
        if (this.type == 1) {
            updateArrow();
        }
    }

    /**
     * Label bitmap of this link's answer type: the on version while the link is touched, the off
     * version otherwise.
     */
    final Bitmap currentBitmap() {
        return this.highlighted ? ((ConnectionNode) this.owner.answers.get(this.data.getAnswerIndex())).onBitmap : ((ConnectionNode) this.owner.answers.get(this.data.getAnswerIndex())).offBitmap;
    }

    /**
     * Reverses a directed link, swapping both the pixel endpoints and the stored from and to
     * indices; plain links are left unchanged.
     */
    public void swapEnds() {
        if (this.type == 1) {
            PointF swap = new PointF();
            swap.set(this.end);
            this.end.set(this.start);
            this.start.set(swap);
            // The head must be rebuilt, since its tip depends on which node is the end.
            updateArrow();
            int fromIndex = this.data.getFromIndex();
            this.data.setFromIndex(this.data.getToIndex());
            this.data.setToIndex(fromIndex);
        }
    }

    /**
     * Moves the label box so its anchor follows the finger minus dragOffset. Until the first real
     * move, shifts under 5 pixels on both axes are ignored, so a tap, double tap or long press
     * does not nudge the box; after that every move applies.
     */
    public void dragTo(float x, float y) {
        if (!this.moved && Math.abs((this.anchor.x - x) + this.dragOffset.x) < 5.0f && Math.abs((this.anchor.y - y) + this.dragOffset.y) < 5.0f) {
            return;
        }
        this.moved = true;
        this.anchor.set(x - this.dragOffset.x, y - this.dragOffset.y);
        this.position.set(this.anchor.x - this.owner.halfBoxWidth, this.anchor.y - this.owner.halfBoxHeight);
        this.bounds.set(this.position.x, this.position.y, this.position.x + this.owner.boxWidth, this.position.y + this.owner.boxHeight);
        if (this.type == 1) {
            updateArrow();
        }
        this.data.setPosition(this.position.x * this.owner.scale, this.position.y * this.owner.scale);
    }

    /**
     * Places the arrow tip where the line from anchor to end crosses the border of a node-sized
     * rectangle centred on end, then builds the head path and arrowMid. The angle negates y so it
     * runs counter-clockwise as in maths, while screen y grows downward.
     */
    public void updateArrow() {
        double angle = Math.atan2(-(this.end.y - this.anchor.y), this.end.x - this.anchor.x);
        PointF aroTip = new PointF(this.end.x, this.end.y);
        // Within arrowAngle either side of 0 the line comes from the left and meets the left side,
        // with the tip's y moved by halfNodeWidth * tan(angle). With a 200 x 100 node arrowAngle
        // is about 0.46 rad, so a horizontal line, angle 0, ends 100 pixels left of end.
        if (angle >= (-this.owner.arrowAngle) && angle <= this.owner.arrowAngle) {
            aroTip.x -= this.owner.halfNodeWidth;
            aroTip.y = (float) (aroTip.y + (this.owner.halfNodeWidth * Math.tan(angle)));
        } else if (angle <= this.owner.arrowAngle || angle > Math.PI - this.owner.arrowAngle) {
            if (angle <= Math.PI - this.owner.arrowAngle || angle > Math.PI) {
                if (angle >= (-this.owner.arrowAngle) || angle < this.owner.arrowAngle - Math.PI) {
                    // Angle below arrowAngle - PI: the line runs leftward and meets the right
                    // side.
                    aroTip.x += this.owner.halfNodeWidth;
                    aroTip.y = (float) (aroTip.y - (this.owner.halfNodeWidth * Math.tan(angle)));
                } else {
                    // Angle from arrowAngle - PI up to -arrowAngle: the line runs down the screen
                    // and meets the top side.
                    aroTip.x = (float) (aroTip.x + (this.owner.halfNodeHeight / Math.tan(angle)));
                    aroTip.y -= this.owner.halfNodeHeight;
                }
            } else {
                // Angle above PI - arrowAngle: the line runs leftward and meets the right side.
                aroTip.x += this.owner.halfNodeWidth;
                aroTip.y = (float) (aroTip.y - (this.owner.halfNodeWidth * Math.tan(angle)));
            }
        } else {
            // Angle between arrowAngle and PI - arrowAngle: the line runs up the screen and meets
            // the bottom side.
            aroTip.x = (float) (aroTip.x - (this.owner.halfNodeHeight / Math.tan(angle)));
            aroTip.y += this.owner.halfNodeHeight;
        }
        float alen = this.owner.arrowLength;
        // arrow head wings at +/- 30 degrees from the line direction
        PointF wing1 = new PointF(aroTip.x - (((float) Math.cos(angle + 0.5235987755982988d)) * alen), aroTip.y + (((float) Math.sin(angle + 0.5235987755982988d)) * alen));
        PointF wing2 = new PointF(aroTip.x - (((float) Math.cos(angle - 0.5235987755982988d)) * alen), aroTip.y + (((float) Math.sin(angle - 0.5235987755982988d)) * alen));
        // The same Path object is reused, so it is cleared before the new head is traced.
        this.arrowPath.rewind();
        this.arrowPath.moveTo(aroTip.x, aroTip.y);
        this.arrowPath.lineTo(wing1.x, wing1.y);
        this.arrowPath.lineTo(wing2.x, wing2.y);
        this.arrowMid.set((wing1.x + wing2.x) / 2.0f, (wing1.y + wing2.y) / 2.0f);
    }
}
