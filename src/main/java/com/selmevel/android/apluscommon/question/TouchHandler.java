/*
 * Turns touches on the connect canvas into edits of the owner's nodes, links and answers. A down
 * event is hit-tested against nodes first, then link labels, then palette answers; the first hit
 * becomes selection, and later move and up events act on it. Tapping nodes toggles them into a
 * selection of at most two, and tapping an answer while exactly two are selected joins them with a
 * link of that answer's type. Only touches on links reach the gesture detector, which handles
 * double tap and long press.
 */
package com.selmevel.android.apluscommon.question;

import android.annotation.SuppressLint;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;

import java.util.ArrayList;
import java.util.Iterator;

class TouchHandler implements View.OnTouchListener {
    /**
     * The ObjectNode, Connection or ConnectionNode hit by the current touch, null between touches.
     */
    Object selection;
    /**
     * Highlighted nodes in the order tapped, at most two; the first becomes the new link's from
     * end and the second its to end.
     */
    private ArrayList selectedNodes;
    final ConnectQuestionView owner;
    private GestureDetector.SimpleOnGestureListener gestureListener;
    GestureDetectorCompat gestureDetector;

    TouchHandler(ConnectQuestionView connectQuestionView) {
        this.owner = connectQuestionView;
        this.selectedNodes = new ArrayList();
        this.gestureListener = new GestureHandler(this);
        this.gestureDetector = new GestureDetectorCompat(this.owner.context, this.gestureListener);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent event) {
        float vX = event.getX();
        float vY = event.getY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                Iterator it = this.owner.nodes.iterator();
                while (it.hasNext()) {
                    ObjectNode oi = (ObjectNode) it.next();
                    if (oi.bounds.contains(vX, vY)) {
                        // Offset from the anchor to the touch point, so a drag moves the node
                        // without jumping.
                        oi.offset.x = vX - oi.anchor.x;
                        oi.offset.y = vY - oi.anchor.y;
                        if (oi.highlighted) {
                            oi.highlighted = false;
                            this.selectedNodes.remove(oi);
                        } else if (this.selectedNodes.size() < 2) {
                            oi.highlighted = true;
                            this.selectedNodes.add(oi);
                        } else {
                            Toast.makeText(this.owner.context, this.owner.context.getText(AplusCommonResourceIds.q7_toast_connect_2_objects), Toast.LENGTH_SHORT).show();
                        }
                        this.selection = oi;
                        oi.selected = true;
                        // Keeps a scrolling parent from taking over the touch while it is handled
                        // here.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        view.invalidate();
                        return true;
                    }
                }
                Iterator linkIterator = this.owner.links.iterator();
                while (linkIterator.hasNext()) {
                    Connection link = (Connection) linkIterator.next();
                    if (link.bounds.contains(vX, vY)) {
                        link.dragOffset.x = vX - link.anchor.x;
                        link.dragOffset.y = vY - link.anchor.y;
                        this.selection = link;
                        link.highlighted = true;
                        // Only link touches reach the detector, so GestureHandler can cast
                        // selection to Connection.
                        this.gestureDetector.onTouchEvent(event);
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        view.invalidate();
                        return true;
                    }
                }
                Iterator answerIterator = this.owner.answers.iterator();
                while (answerIterator.hasNext()) {
                    ConnectionNode oa = (ConnectionNode) answerIterator.next();
                    if (oa.bounds.contains(vX, vY)) {
                        this.selection = oa;
                        oa.selected = true;
                        // Example: tap node A, then node B, then a type 1 answer: an arrow from
                        // A's index to B's index is added and both nodes lose their highlight.
                        if (this.selectedNodes.size() == 2) {
                            Connection newLink = new Connection(this.owner, oa, ((ObjectNode) this.selectedNodes.get(0)).model.getIndex(), ((ObjectNode) this.selectedNodes.get(1)).model.getIndex());
                            this.owner.links.add(newLink);
                            ((ObjectNode) this.selectedNodes.get(0)).highlighted = false;
                            ((ObjectNode) this.selectedNodes.get(1)).highlighted = false;
                            this.selectedNodes.clear();
                        } else {
                            Toast.makeText(this.owner.context, this.owner.context.getText(AplusCommonResourceIds.q7_toast_select_2_objects), Toast.LENGTH_SHORT).show();
                        }
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        view.invalidate();
                        return true;
                    }
                }
                // A touch on empty space is not consumed.
                return false;
            }
            case MotionEvent.ACTION_UP:
                if (this.selection instanceof ObjectNode) {
                    ObjectNode releasedNode = (ObjectNode) this.selection;
                    // A node dragged after being tapped ends up unhighlighted and out of the
                    // selection, so a drag does not count as selecting it.
                    if (releasedNode.moved) {
                        releasedNode.moved = false;
                        releasedNode.highlighted = false;
                        this.selectedNodes.remove(releasedNode);
                    }
                    releasedNode.selected = false;
                } else if (this.selection instanceof Connection) {
                    Connection releasedLink = (Connection) this.selection;
                    releasedLink.moved = false;
                    releasedLink.highlighted = false;
                    // The up event goes to the detector as well, which its double-tap and
                    // long-press tracking needs.
                    this.gestureDetector.onTouchEvent(event);
                } else if (this.selection instanceof ConnectionNode) {
                    ((ConnectionNode) this.selection).selected = false;
                }
                this.selection = null;
                // Lets the parent intercept touches again.
                view.getParent().requestDisallowInterceptTouchEvent(false);
                view.invalidate();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Moves only drag the node or link selected at the down event; palette answers are
                // not dragged.
                if (this.selection instanceof ObjectNode) {
                    ((ObjectNode) this.selection).moveTo(vX, vY);
                    view.invalidate();
                    return true;
                }
                if (this.selection instanceof Connection) {
                    ((Connection) this.selection).dragTo(vX, vY);
                    view.invalidate();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
