/*
 * Handles a tap on a choice row. It highlights the row, makes the row's choice id the question's
 * selected choice, and then has the owner recompute which move buttons are enabled.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;
import android.widget.AdapterView;

import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.apluscommon.objects.VListView;
import com.selmevel.android.richtext.Selection;

class ChoiceClickListener implements AdapterView.OnItemClickListener {
	final ReorderQuestionView owner;
	
	ChoiceClickListener(ReorderQuestionView o) {
		owner = o;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		VListView list = (VListView) parent;
		list.highlightItem(position);
		
		// The choice id comes from the row tag, not from the list position.
		int currId = (Integer) view.getTag(ResourceIds.TAG_CURRENTID);
		((Selection) owner.getQuestion()).setSelectedChoice(currId);
		
		owner.updateButtons();
	}
	
}
