/*
 * Handles a tap on an answer row. It highlights the row, makes the row's answer id the question's
 * selected answer, and then has the owner recompute which move buttons are enabled.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;
import android.widget.AdapterView;

import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.apluscommon.objects.VListView;
import com.selmevel.android.richtext.Selection;

class AnswerClickListener implements AdapterView.OnItemClickListener {
	final ReorderQuestionView owner;
	
	AnswerClickListener(ReorderQuestionView o) {
		owner = o;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		VListView list = (VListView) parent;
		list.highlightItem(position);
		
		// The answer id comes from the row tag set in AnswerAdapter, not from the list position.
		int currId = (Integer) view.getTag(ResourceIds.TAG_CURRENTID);
		((Selection) owner.getQuestion()).setSelectedAnswer(currId);
		
		owner.updateButtons();
	}
	
}
