/*
 * Makes a tap anywhere on an exam row act as a click on that row's radio button, which it finds
 * through the row's holder tag.
 */
package com.selmevel.android.apluscommon.objects;

import android.view.View;

class ExamRowClickListener implements View.OnClickListener {
	final ExamAdapter adapter;

	ExamRowClickListener(ExamAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ExamViewHolder holder = (ExamViewHolder) v.getTag();
		holder.checkBox.performClick();
	}
}
