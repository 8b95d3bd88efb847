// Holds a section row's child views so recycled rows skip findViewById.
package com.selmevel.android.apluscommon.objects;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * One instance is kept as a row view's tag, and SectionRowClickListener reads it back to reach
 * checkBox.
 */
class SectionViewHolder{
	final SectionAdapter adapter;
	TextView nameView;
	TextView countView;
	CheckBox checkBox;
	
	SectionViewHolder(SectionAdapter adapter){
		this.adapter = adapter;
	}
	
}
