/*
 * When a radio button becomes checked, shows its stored item text in the text view of its own tab;
 * any change re-arms the touch sound.
 */
package com.selmevel.android.apluscommon.question;

import android.text.Spanned;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selmevel.android.apluscommon.ResourceIds;

class TabCheckedListener implements CompoundButton.OnCheckedChangeListener {
	/**
	 * The same array StudyTabsBuilder fills, indexed by the tab number each button carries as a
	 * tag.
	 */
	private final TextView[] tabViews;

	final StudyTabsBuilder studyTabs;


	TabCheckedListener(StudyTabsBuilder studyTabs, final TextView[] tabViews) {
		this.studyTabs = studyTabs;

		this.tabViews = tabViews;
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			int tabid = ((Integer)buttonView.getTag(ResourceIds.TAG_STUDY_TABID)).intValue();
			tabViews[tabid].setText((Spanned)buttonView.getTag(ResourceIds.TAG_STUDY_ITEM_TEXT));
		}	        		         
		// Set on both check and uncheck, so the next touch plays a click.
		studyTabs.soundPending = true;
	}

}
