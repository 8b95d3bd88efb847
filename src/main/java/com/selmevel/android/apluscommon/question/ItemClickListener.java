/*
 * Handles a tap on a visible choice row: the row position maps through visibleIndexes to the
 * choice, which is highlighted and selected in the question state, and then the owner's buttons
 * are refreshed to match.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;
import android.widget.AdapterView;

import com.selmevel.android.apluscommon.objects.VListView;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final TreeQuestionView owner;

	ItemClickListener(TreeQuestionView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		int index = owner.choiceModel.visibleIndexes.get(position);
		Choice selected = owner.choiceModel.get(index);
		((VListView) parent).highlightItem(position);
		selected.select();
		owner.updateButtons();
		view.setSelected(true);
	}
}
