// Checkbox listener of a section row: stores the tick in that section's item.
package com.selmevel.android.apluscommon.objects;

import android.widget.CompoundButton;

class SectionCheckListener implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Its sections list holds the SectionItem that each checkbox writes to.
	 */
	final SectionAdapter adapter;

	SectionCheckListener(SectionAdapter adapter) {
		this.adapter = adapter;
	}

	// Several sections may be ticked, so the others are left as they are
	@Override
	public void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		// The checkbox tag must hold the section index as an Integer; a missing tag throws on
		// unboxing, and a wrong index throws on get.
		int checkboxPosition = (Integer) button.getTag();
		((SectionItem) adapter.sections.get(checkboxPosition)).selected = isChecked;
	}
}
