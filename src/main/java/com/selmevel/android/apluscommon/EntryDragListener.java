/*
 * Drag-and-drop reordering for the exam list, with this listener set on each row. The adapter's
 * dragIndex holds the index being dragged, or a negative value when no drag is running, and a drop
 * always resets it to -1. A drop on another row moves the stored entry with
 * ResultRecorder.moveItem. It then has the host reload the adapter's folder through
 * onFolderSelected. While the drag passes over rows, each row fades and the list scrolls to keep
 * two rows of lead.
 */
package com.selmevel.android.apluscommon;

import android.view.DragEvent;
import android.view.View;
import android.widget.ListView;

import com.selmevel.android.richtext.ResultRecorder;

/**
 * Handles drag events on the rows of an ExamsAdapter list and moves the dragged entry onto the row
 * where it is dropped.
 */
class EntryDragListener implements View.OnDragListener {

    final ExamsAdapter owner;

    EntryDragListener(ExamsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // A negative dragIndex means no drag from this adapter is in progress, so every event is
        // refused.
        if (owner.dragIndex < 0) return false;
        int action = event.getAction();
        int pos;
        switch (action) {
        // Returning true for DRAG_STARTED is what makes this view receive the later events of the
        // same drag.
        case DragEvent.ACTION_DRAG_STARTED:
            break;
        case DragEvent.ACTION_DROP:
            v.setAlpha(1);
            // Assumes each row's tag holds its list position as an Integer.
            pos = (Integer) v.getTag();
            // Example: dragging entry 5 onto row 2 calls moveItem(ctx, 5, 2) and reloads the
            // folder; dropping entry 5 on row 5 changes nothing.
            if (owner.dragIndex != pos) {
                ResultRecorder.moveItem(owner.ctx, owner.dragIndex, pos);
                owner.listener.onFolderSelected(owner.folder);
            }
            // Reset even when dropped on its own row, so events are ignored until the next drag
            // starts.
            owner.dragIndex = -1;
            break;
        case DragEvent.ACTION_DRAG_ENTERED:
            v.setAlpha(0.3f);
            pos = (Integer) v.getTag();
            ListView list = (ListView) v.getParent();
            // Scroll ahead when the target is near the top or bottom of the visible rows
            if (pos - 2 < list.getFirstVisiblePosition()) {
                // Example: entering row 10 while rows 9 to 15 are visible gives 8 < 9, so the list
                // scrolls toward row 8. Entering row 14 gives 16 > 15 and scrolls toward row 16.
                list.smoothScrollToPosition(pos - 2);
            } else if (pos + 2 > list.getLastVisiblePosition()) {
                list.smoothScrollToPosition(pos + 2);
            }
            break;
        case DragEvent.ACTION_DRAG_EXITED:
            // Undoes the fade from DRAG_ENTERED when the drag leaves without dropping; the drop
            // case undoes it too.
            v.setAlpha(1);
            break;
        default:
            // Other actions, such as ACTION_DRAG_LOCATION and ACTION_DRAG_ENDED, are refused.
            return false;
        }
        return true;
    }

}
