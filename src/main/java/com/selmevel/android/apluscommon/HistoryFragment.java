// The History tab: the results of finished runs; retake one, delete one, clear all.
package com.selmevel.android.apluscommon;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmevel.android.richtext.DownloadTask;
import com.selmevel.android.richtext.ResultListener;
import com.selmevel.android.richtext.ResultStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Each row is one ResultStore row (title, author, path, date, time, elapsed, ratio in tenths of a
 * percent, passed, settings). A retake loads the row's file, then runs the same settings again in
 * the exam pager with RetakeHistory set, so no new result is recorded.
 */
public class HistoryFragment extends Fragment implements ResultListener {

	/**
	 * Replaced as a whole by reload, never changed in place. The adapter reads it through getCount
	 * and getView and holds no rows of its own.
	 */
	private ArrayList<ContentValues> entries = new ArrayList<ContentValues>();
	/**
	 * Set in onCreateView. reload reads its views, so reload must not run before the view exists;
	 * MainActivity checks getView for that reason.
	 */
	private View rootView;
	private HistoryAdapter adapter;
	/** The settings of the retake whose file is loading. */
	private String pendingSettings;

	public void reload() {
		// entries is reassigned before notifying, so the adapter draws the new rows.
		entries = ResultStore.getResults(getActivity());
		adapter.notifyDataSetChanged();
		TextView subtitle = (TextView) rootView.findViewById(ResourceIds.aplusf_subtitle);
		ImageView iv = (ImageView) rootView.findViewById(ResourceIds.aplusf_iv);
		Button clear = (Button) rootView.findViewById(ResourceIds.aplusf_clear);
		// Example: three results give a subtitle of 3 followed by the nrofentries text, hide the
		// empty-list image and enable Clear. No results show noentries and the image, and disable
		// Clear.
		if (entries.size() > 0) {
			subtitle.setText(entries.size() + getString(AplusCommonResourceIds.fhistory_nrofentries));
			iv.setVisibility(View.INVISIBLE);
			clear.setEnabled(true);
		} else {
			subtitle.setText(AplusCommonResourceIds.fhistory_noentries);
			iv.setVisibility(View.VISIBLE);
			clear.setEnabled(false);
		}
	}

	/** Loads the row's file; onResult then starts the run. A file gone since is told. */
	void retake(int position) {
		// position indexes entries as last loaded, which is the order the list shows.
		ContentValues v = entries.get(position);
		String path = v.getAsString("path");
		// A result whose file was deleted or moved since then only gets a toast. No load starts,
		// and pendingSettings is left as it was.
		if (!new File(path).exists()) {
			Toast.makeText(getActivity(), AplusCommonResourceIds.fhistory_not_available, Toast.LENGTH_SHORT).show();
			return;
		}
		pendingSettings = v.getAsString("settings");
		// This fragment is passed as the ResultListener, so its onResult runs when the load ends.
		// The file path goes as the second argument, with an empty first.
		new DownloadTask(this, getActivity(), null, true).execute("", path);
	}

	@Override
	public void onResult(int result, com.selmevel.android.richtext.SavedState state, boolean retake) {
		// Read and cleared first, so each retake starts at most one run. A load that retake did
		// not begin finds null and starts nothing.
		String settings = pendingSettings;
		pendingSettings = null;
		// Only result 1000 starts the run; any other code just drops the pending settings.
		// getActivity is checked because the fragment may be detached by the time the load ends.
		if (result == 1000 && settings != null && getActivity() != null) {
			Intent i = new Intent(getActivity(), ShowQuestionsActivity.class);
			// The stored settings string is turned back into the extras of the original run.
			i.putExtras(ResultStore.decodeSettings(settings));
			// 5678: the tab activity shows the score screen when the run ends
			getActivity().startActivityForResult(i, 5678);
		}
	}

	void delete(int position) {
		// Removes the row by its _id, not its position, then reloads so positions match the store
		// again.
		ResultStore.removeResult(getActivity(), entries.get(position).getAsLong("_id"));
		reload();
		Toast.makeText(getActivity(), AplusCommonResourceIds.fhistory_entry_removed, Toast.LENGTH_SHORT).show();
	}

	void confirmClear() {
		new AlertDialog.Builder(getActivity(), StyleRes.Dialog_Alert)
				.setIcon(DrawableResources.ic_dialog_alert)
				.setTitle(AplusCommonResourceIds.fhistory_entries_will_be_removed)
				.setMessage(AplusCommonResourceIds.fhistory_are_you_sure)
				.setPositiveButton(AplusCommonResourceIds.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Clearing reports back through onDone, and the list reloads and toasts
						// only then.
						ResultStore.clearResults(getActivity(), new com.selmevel.android.richtext.ResultStoreListener() {
							public void onDone() {
								reload();
								Toast.makeText(getActivity(), AplusCommonResourceIds.fhistory_entries_removed,
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				})
				.setNegativeButton(AplusCommonResourceIds.cancel, null).show();
	}

	/** The row menu: 0 retake, 1 delete. */
	void showEntryMenu(final int position) {
		// Icons of -1 hide rows 2 to 4, so only retake and delete show, as indexes 0 and 1.
		int[] imageId = new int[] { DrawableResources.rlayer1_1s, DrawableResources.rlayer1_2, -1, -1, -1 };
		int[] nameId = new int[] { AplusCommonResourceIds.fhistory_retake, AplusCommonResourceIds.fhistory_delete_entry,
				-1, -1, -1 };
		// The menu's first title line is the date and time; the second is the exam title.
		ContentValues v = entries.get(position);
		new ActionMenuDialog(getActivity(), new ActionMenuListener() {
			public void onItemAction(ActionMenuDialog menu, int which) {
				if (which == 0)
					retake(position);
				else
					delete(position);
				// Dismissed after either action, since ActionMenuDialog leaves dismissal to its
				// listener.
				menu.dismiss();
			}
		}, v.getAsString("date") + " " + v.getAsString("time"), v.getAsString("title"), imageId, nameId).show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.aplus_fragment, container, false);
		((TextView) rootView.findViewById(ResourceIds.aplusf_supertitle)).setText(AplusCommonResourceIds.fhistory_title);
		((ImageView) rootView.findViewById(ResourceIds.aplusf_title_logo)).setBackgroundResource(DrawableResources.icon_openbook);
		Button clear = (Button) rootView.findViewById(ResourceIds.aplusf_clear);
		clear.setText(AplusCommonResourceIds.fhistory_clear);
		clear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				confirmClear();
			}
		});
		ListView lv = (ListView) rootView.findViewById(ResourceIds.aplusf_lv);
		adapter = new HistoryAdapter(getActivity());
		lv.setDivider(null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showEntryMenu(position);
			}
		});
		// Reloads each time the view is built, so the list is current whenever the tab's view is
		// recreated.
		reload();
		return rootView;
	}

	/** One row per result; the retake icon's tag holds the row position. */
	private class HistoryAdapter extends ArrayAdapter {

		/**
		 * One listener serves every row and finds its row from the button's tag, which getView
		 * sets on each bind.
		 */
		private final View.OnClickListener retakeClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				retake((Integer) v.getTag());
			}
		};

		HistoryAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public int getCount() {
			return entries.size();
		}

		@Override
		public View getView(int position, View row, ViewGroup parent) {
			// Only a new row gets the click listener; recycled rows keep theirs and only their
			// contents and tag change.
			if (row == null) {
				row = LayoutInflater.from(getContext()).inflate(LayoutIds.history_adapter, parent, false);
				row.findViewById(ResourceIds.historyentry_retakeBtn).setOnClickListener(retakeClickListener);
			}
			ContentValues v = entries.get(position);
			((TextView) row.findViewById(ResourceIds.historyentry_vceNr)).setText(v.getAsString("title"));
			((TextView) row.findViewById(ResourceIds.historyentry_vceTitle)).setText(v.getAsString("author"));
			((TextView) row.findViewById(ResourceIds.historyentry_date)).setText(v.getAsString("date"));
			((TextView) row.findViewById(ResourceIds.historyentry_time)).setText(v.getAsString("time"));
			((TextView) row.findViewById(ResourceIds.historyentry_grade)).setText(v.getAsString("passed"));
			// ratio is in tenths of a percent: 875 shows as 87%
			((TextView) row.findViewById(ResourceIds.historyentry_percent)).setText(v.getAsInteger("ratio") / 10 + "%");
			((TextView) row.findViewById(ResourceIds.historyentry_elapsed)).setText(v.getAsString("elapsed"));
			// The tag is set again on every bind, since a recycled row may have shown another
			// position before.
			row.findViewById(ResourceIds.historyentry_retakeBtn).setTag(Integer.valueOf(position));
			return row;
		}
	}
}
