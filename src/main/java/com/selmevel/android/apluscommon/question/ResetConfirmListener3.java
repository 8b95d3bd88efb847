/*
 * Clears the whole answer once the user confirms a reset: each drawn link's data is removed from
 * the model, the items' positions in the model are set to 0, 0, the nodes are rebuilt from those
 * items, and the canvas is redrawn with a toast.
 */
package com.selmevel.android.apluscommon.question;

import android.content.DialogInterface;
import android.widget.Toast;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.richtext.QuestionItem;
import com.selmevel.android.richtext.QuestionModel;

import java.util.Iterator;

class ResetConfirmListener3 implements DialogInterface.OnClickListener {
    final ResetClickListener3 owner;

    ResetConfirmListener3(ResetClickListener3 resetClickListener3) {
        this.owner = resetClickListener3;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        QuestionModel m = (QuestionModel) this.owner.owner.getQuestion();
        // Each LinkData is taken out of the model before the list is cleared, so the model keeps
        // no links that are no longer drawn.
        Iterator it = this.owner.owner.links.iterator();
        while (it.hasNext()) {
            Connection link = (Connection) it.next();
            m.getLinks().remove(link.data);
        }
        this.owner.owner.links.clear();
        Iterator nodeIterator = this.owner.owner.nodes.iterator();
        while (nodeIterator.hasNext()) {
            ((ObjectNode) nodeIterator.next()).model.setPosition(0.0f, 0.0f);
        }
        // The node list is rebuilt from the model items after their positions were reset.
        this.owner.owner.nodes.clear();
        Iterator itemIterator = m.getItems().iterator();
        while (itemIterator.hasNext()) {
            this.owner.owner.nodes.add(new ObjectNode(this.owner.owner, (QuestionItem) itemIterator.next()));
        }
        this.owner.owner.canvasView.invalidate();
        Toast.makeText(this.owner.owner.context, this.owner.owner.context.getText(AplusCommonResourceIds.q7_toast_all_connections_deleted), Toast.LENGTH_SHORT).show();
    }
}
