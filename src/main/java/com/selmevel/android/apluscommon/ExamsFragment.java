/*
 * Holds the current group, the loaded entries and the known group names, which the adapter and the
 * listener classes in this package read and change directly. refreshEntries asks ResultRecorder
 * for the entries of the current folder, and EntriesLoadCallback then updates the list and the
 * header. Navigation into and out of groups works by setting folder and then calling
 * refreshEntries.
 */
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selmevel.android.richtext.EntryInfo;

import java.util.ArrayList;

/**
 * Shows the saved entries, either the top level or the inside of one group, and gets row actions
 * back from ExamsAdapter through ExamsCallback.
 */
public class ExamsFragment extends android.support.v4.app.Fragment implements
		ExamsCallback {

	ExamsAdapter adapter;
	/**
	 * An empty string means the top level; hasFolder tests this.
	 */
	String folder = "";
	/**
	 * Null until the first load calls back. The menu, delete and group code index it by list
	 * position.
	 */
	ArrayList entries;
	/**
	 * Rebuilt by EntriesLoadCallback at the top level, with one item per grouped entry. It backs
	 * the group list of the add-to-group dialog.
	 */
	ArrayList folders = new ArrayList();
	/**
	 * Set in onCreateView. refreshEntries looks up its header views here, so it must not run
	 * earlier.
	 */
	private View rootView;

	void setEntries(ArrayList entries) {
		this.entries = entries;
	}

	/**
	 * position indexes entries. The message is the entry string followed by the confirmation
	 * question.
	 */
	void confirmDelete(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
				StyleRes.Dialog_Alert);
		builder.setIcon(DrawableResources.ic_dialog_alert)
				.setTitle(StringResources.exams_delete_entry)
				.setMessage(
						(String) entries.get(position)
								+ getString(StringResources.exams_delete_are_you_sure))
				.setPositiveButton(StringResources.yes, new DeleteConfirmListener2(this, position))
				.setNegativeButton(StringResources.cancel, new DismissClickListener2(this)).show();
	}

	final boolean hasFolder() {
		return folder.length() > 0;
	}

	final void confirmClearAll() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
				StyleRes.Dialog_Alert);
		builder.setIcon(DrawableResources.ic_dialog_alert)
				.setTitle(StringResources.exams_entries_will_be_removed)
				.setMessage(StringResources.exams_are_you_sure)
				.setPositiveButton(StringResources.yes, new ClearConfirmListener2(this))
				.setNegativeButton(StringResources.cancel, new CancelClickListener(this))
				.show();
	}

	private void showEntryMenu(int position) {

		// -1 hides the move up/down actions at the ends of the list
		int[] entryIconIds = new int[] { DrawableResources.rlayer1_0, DrawableResources.rlayer1_1in,
				DrawableResources.rlayer1_2, DrawableResources.rlayer1_3, DrawableResources.rlayer1_4 };
		// Inside a group, action 1 removes the entry from the group, so its icon and label change.
		if (hasFolder())
			entryIconIds[1] = DrawableResources.rlayer1_1out;
		// Example: with 3 entries, position 0 gets no move up and position 2 no move down; a
		// single entry gets neither.
		if (position == 0)
			entryIconIds[3] = -1;
		if (position == entries.size() - 1)
			entryIconIds[4] = -1;

		int[] entryLabelIds = new int[] { StringResources.exams_open_entry,
				StringResources.exams_add_to_group, StringResources.exams_delete_entry,
				StringResources.exams_move_up, StringResources.exams_move_down };
		if (hasFolder())
			entryLabelIds[1] = StringResources.exams_remove_from_group;

		EntryInfo t = com.selmevel.android.richtext.AppSetup.parseEntry((String) entries
				.get(position));
		String title1 = t.number;
		String title2 = t.title;

		EntryActionHandler handler = new EntryActionHandler(this, position);

		ActionMenuDialog d = new ActionMenuDialog(getActivity(), handler,
				title1, title2, entryIconIds, entryLabelIds);
		d.show();
	}

	void openEntry(String entry) {
		// An empty entry name starts no task.
		if (entry.length() > 0) {
			com.selmevel.android.richtext.DownloadTask task = new com.selmevel.android.richtext.DownloadTask(
					getActivity(), 0);
			task.execute("", entry);

		}
	}

	public void refreshEntries() {
		// Whether the DownloadTask queue is empty is read first and passed to loadEntries.
		boolean empty = com.selmevel.android.richtext.DownloadTask
				.getQueue().isEmpty();
		TextView subtitle = (TextView) rootView
				.findViewById(ResourceIds.examsf_subtitle);
		ImageView icon = (ImageView) rootView.findViewById(ResourceIds.examsf_iv);
		Button clearButton = (Button) rootView.findViewById(ResourceIds.examsf_clear);
		// AppSetup is initialised on every refresh, before loading.
		com.selmevel.android.richtext.AppSetup.init(getActivity());
		com.selmevel.android.richtext.ResultRecorder.loadEntries(getActivity(), folder,
				empty, new EntriesLoadCallback(this, subtitle, icon,
						clearButton));

	}

	@Override
	public void onPositionSelected(int position) {
		showEntryMenu(position);
	}

	@Override
	public void onFolderSelected(String folder) {
		// An empty string, as sent by the up row, returns to the top level.
		this.folder = folder;
		refreshEntries();
	}

	@Override
	public void onNameSelected(String name) {
		openEntry(name);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating against a throwaway LinearLayout with attachToRoot false supplies layout
		// params without adding the view to any parent.
		rootView = inflater.inflate(LayoutIds.exams_fragment,
				new LinearLayout(container.getContext()), false);

		((TextView)rootView.findViewById(ResourceIds.examsf_supertitle)).setText(StringResources.exams_title);
		((ImageView)rootView.findViewById(ResourceIds.examsf_title_logo)).setBackgroundResource(DrawableResources.icon_docs);
		ListView lv = (ListView) rootView.findViewById(ResourceIds.examsf_lv);

		// The adapter must exist before refreshEntries, whose callback fills it; the ListView gets
		// it afterwards.
		adapter = new ExamsAdapter(getActivity(), this);

		refreshEntries();

		((Button) rootView.findViewById(ResourceIds.examsf_clear))
				.setOnClickListener(new ClearClickListener2(this));

		lv.setDivider(null);
		lv.setAdapter(adapter);

		return rootView;
	}

}
