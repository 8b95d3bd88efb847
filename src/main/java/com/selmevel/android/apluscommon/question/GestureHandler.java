/*
 * Gesture callbacks for a touched connection label: double tap reverses a directed link, and long
 * press deletes the link from both the model and the drawn list, then redraws and shows a toast.
 * TouchHandler passes the detector only the down and up events of touches that hit a connection,
 * setting selection to that connection first.
 */
package com.selmevel.android.apluscommon.question;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.richtext.QuestionModel;

class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    final TouchHandler touchHandler;

    GestureHandler(TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        ((Connection) this.touchHandler.selection).swapEnds();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A label that has been dragged is not deleted by the long press.
        if (!((Connection) this.touchHandler.selection).moved) {
            Connection c = (Connection) this.touchHandler.selection;
            QuestionModel m = (QuestionModel) this.touchHandler.owner.getQuestion();
            m.getLinks().remove(c.data);
            this.touchHandler.owner.links.remove(c);
            this.touchHandler.owner.canvasView.invalidate();
            Toast.makeText(this.touchHandler.owner.context, this.touchHandler.owner.context.getText(AplusCommonResourceIds.q7_toast_connection_deleted), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onDown(MotionEvent evt) {
        return true;
    }
}
