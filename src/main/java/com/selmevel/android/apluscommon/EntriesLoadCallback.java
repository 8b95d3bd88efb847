/*
 * Receives the entries loaded by ResultRecorder.loadEntries, stores them on the fragment and
 * pushes them into the adapter. It then updates the header: the subtitle text, the empty-state
 * icon and the clear button. At the top level it rebuilds the fragment's folders list from each
 * entry's group and reports ungrouped entries and groups separately. Inside a group it prefixes
 * the count with the group name.
 */
package com.selmevel.android.apluscommon;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmevel.android.richtext.EntriesListener;
import com.selmevel.android.richtext.EntryInfo;

import java.util.ArrayList;

class EntriesLoadCallback implements EntriesListener {

	final ExamsFragment fragment;

	EntriesLoadCallback(ExamsFragment fragment, TextView subtitle,
			ImageView icon, Button clear) {
		super();
		this.fragment = fragment;
		this.subtitle = subtitle;
		this.icon = icon;
		this.clear = clear;
	}

	private final TextView subtitle;
	private final ImageView icon;
	private final Button clear;

	@Override
	public void onEntriesLoaded(ArrayList entries) {
		fragment.setEntries(entries);
		fragment.adapter.setContents(fragment.folder, fragment.entries);
		// With at least one entry, the empty icon is hidden and clearing is enabled. An empty list
		// shows the no-entries text, shows the icon and disables clearing.
		if (fragment.entries.size() > 0) {
			String subtitleText = Integer.valueOf(fragment.entries.size())
					.toString() + fragment.getActivity().getResources().getText(StringResources.exams_nrofentries);
			if (fragment.entries.size() > 1)
				subtitleText += "s"; 

			if (!fragment.hasFolder()) {
				fragment.folders.clear();
				// folders gets one item per grouped entry, so folders.size() counts grouped
				// entries.
				for (String e : (ArrayList<String>) fragment.entries) {
					EntryInfo t = com.selmevel.android.richtext.AppSetup.parseEntry(e);
					if (t.group.length() > 0) {
						fragment.folders.add(t.group);
					}
				}
				if (fragment.folders.size() > 0) {
					subtitleText = "";
					// Example: 5 entries, 2 of them grouped, give notInFolders 3. The text becomes
					// "3" plus the entries label plus "s", then ", ", then "2" plus the groups
					// label plus "s".
					int notInFolders = fragment.entries.size()
							- fragment.folders.size();
					if (notInFolders > 0) {
						subtitleText = subtitleText + notInFolders + fragment.getActivity().getResources().getText(StringResources.exams_nrofentries);
					}
					if (notInFolders > 1)
						subtitleText += "s"; 
					if (notInFolders > 0)
						subtitleText += ", ";
					subtitleText = subtitleText + fragment.folders.size()
							+ fragment.getActivity().getResources().getText(StringResources.exams_nrofgroups);
					if (fragment.folders.size() > 1)
						subtitleText += "s"; 
				}
			} else {
				// Inside a group the text reads, for example, "name: 4" plus the entries label
				// plus "s".
				subtitleText = fragment.folder + ": " + subtitleText;
			}
			subtitle.setText(subtitleText);
			icon.setVisibility(View.INVISIBLE);
			clear.setEnabled(true);
		} else {
			subtitle.setText(StringResources.exams_noentries);
			icon.setVisibility(View.VISIBLE);
			clear.setEnabled(false);
		}

	}

}
