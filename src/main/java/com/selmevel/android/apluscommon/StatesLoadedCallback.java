/*
 * Receives the loaded saved states and either opens one automatically or refreshes the list. It
 * then updates the subtitle, the empty-state image and the clear button.
 */
package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmevel.android.richtext.EntriesLoadListener;
import com.selmevel.android.richtext.ExamStateStore;
import com.selmevel.android.richtext.SavedState;
import com.selmevel.android.richtext.ScanImage;

import java.util.ArrayList;

class StatesLoadedCallback implements EntriesLoadListener {
	final SavedStatesFragment owner;
	
	StatesLoadedCallback(SavedStatesFragment owner) {
		this.owner = owner;
	}	
	@Override
	@SuppressWarnings("rawtypes")
	public void onLoaded(ArrayList entries) {
		int restoreEntry = -1;

		// An entry is opened automatically only when no image is current and no restore is
		// running. The search runs from the last entry backwards and takes the first finished one.
		if(ScanImage.current == null && !owner.restoring && entries != null) {
			for(int i = entries.size() - 1; i >= 0; --i) {
				SavedState se = (SavedState) entries.get(i);
				if(se.finished) {
					restoreEntry = i;
					break;
				}
			}
		}
		if(restoreEntry >= 0) {					
			owner.setEntries(entries);
			owner.openEntry(restoreEntry, false);
		} else {							
			// Otherwise the store is reloaded, and its own entry list is given to both the
			// fragment and the adapter.
			ExamStateStore.reload();
			entries = ExamStateStore.getEntries();	
			owner.setEntries(entries);
			owner.adapter.setEntries(entries);
		}
		TextView subTitle = (TextView) owner.rootView.findViewById(ResourceIds.aplusf_subtitle);
		ImageView iv = (ImageView) owner.rootView.findViewById(ResourceIds.aplusf_iv);
		Button b = (Button) owner.rootView.findViewById(ResourceIds.aplusf_clear);
		// For 3 entries, the subtitle is "3" followed by the entries label. The clear button is
		// enabled only when there is something to clear.
		if(entries.size() > 0) {
			subTitle.setText(Integer.valueOf(entries.size()).toString() + owner.getActivity().getResources().getText(AplusCommonResourceIds.states_nrofentries));
			iv.setVisibility(View.INVISIBLE);
			b.setEnabled(true);
		} else {
			subTitle.setText(owner.getActivity().getResources().getText(AplusCommonResourceIds.states_noentries));
			iv.setVisibility(View.VISIBLE);
			b.setEnabled(false);
		}
	}
}
