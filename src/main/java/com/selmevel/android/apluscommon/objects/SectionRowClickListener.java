// Row click listener of the section list: a tap on the row toggles its checkbox.
package com.selmevel.android.apluscommon.objects;

import android.view.View;

class SectionRowClickListener implements View.OnClickListener {
	final SectionAdapter adapter;

	SectionRowClickListener(SectionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The row view's tag must be its SectionViewHolder, otherwise the cast fails; performClick
		// toggles the box and so changes the stored tick.
		SectionViewHolder holder = (SectionViewHolder) v.getTag();
		// A row tap acts like tapping its checkbox, which fires the check listener.
		holder.checkBox.performClick();
	}
}
