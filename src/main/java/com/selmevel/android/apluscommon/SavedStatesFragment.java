/*
 * Shows the saved exam states as a list and lets the user open, retake, delete or clear them.
 * Opening runs in stages: openEntry starts a DownloadTask, and onResult hands a successful result
 * to ExamStateStore.launch. onLaunch then builds the exam intent and either asks for a password or
 * calls launchPending, which starts the activity. The restoring flag is shared by these stages so
 * a second open is blocked while one is running, and onSaveInstanceState keeps it across
 * recreation. Loading is asynchronous and finishes in StatesLoadedCallback.
 */
package com.selmevel.android.apluscommon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmevel.android.richtext.DownloadTask;
import com.selmevel.android.richtext.ExamLaunchListener;
import com.selmevel.android.richtext.ExamSelection;
import com.selmevel.android.richtext.ExamStateStore;
import com.selmevel.android.richtext.ResultListener;
import com.selmevel.android.richtext.ScanImage;

import java.util.ArrayList;

public class SavedStatesFragment extends Fragment implements StatesCallback, ResultListener, ExamLaunchListener {
	
	/**
	 * SavedState objects set by StatesLoadedCallback. The positions passed to openEntry,
	 * removeEntry and showEntryMenu index into this list.
	 */
	private ArrayList entries;
	/**
	 * Intent built by onLaunch and kept until launchPending runs, which may be after the password
	 * dialog.
	 */
	private Intent pendingIntent;
	/**
	 * For a retake, the saved state to delete after the exam starts; null otherwise.
	 */
	private com.selmevel.android.richtext.SavedState pendingRemoval;
	View rootView;
	StatesAdapter adapter;
	/**
	 * True from the start of a download in openEntry until onResult reports failure or onLaunch
	 * runs.
	 */
	boolean restoring;

	final void openEntry(int position, boolean retake) {
		if(!restoring) {
			com.selmevel.android.richtext.SavedState state = (com.selmevel.android.richtext.SavedState) entries.get(position);
			String fn = state.fileName;
			// An entry with an empty file name cannot be opened, and restoring stays false.
			if(fn.length() > 0) {
				restoring = true;
				DownloadTask dt = new DownloadTask(this, this.getActivity(), state, retake);
				dt.execute("", fn);
			}		
		}
	}
	
	void setEntries(ArrayList entries) {
		this.entries = entries;
	}

	final void removeEntry(int position) {
		final com.selmevel.android.richtext.SavedState state = (com.selmevel.android.richtext.SavedState) entries.get(position);
		// The removal is followed by a full reload, so the list and subtitle match the store.
		ExamStateStore.remove(state);
		reload();
		Toast.makeText(getActivity(), AplusCommonResourceIds.states_entry_removed, Toast.LENGTH_SHORT).show();
	}

	final void confirmClear() {
		new AlertDialog.Builder(getActivity(), StyleRes.Dialog_Alert).
		setIcon(DrawableResources.ic_dialog_alert).
		setTitle(AplusCommonResourceIds.states_entries_will_be_removed).
		setMessage(AplusCommonResourceIds.states_are_you_sure).
		setPositiveButton(AplusCommonResourceIds.yes, new ClearConfirmListener(this)).
		setNegativeButton(AplusCommonResourceIds.cancel, new ClearDialogCancelListener(this)).
		show();
	}

	final void showEntryMenu(int position) {
		// The slot order in these arrays matches the action numbers EntryActionListener handles:
		// open and keep, retake, delete.
		int[] imageId = new int[] { DrawableResources.rlayer1_0s, DrawableResources.rlayer1_1s, DrawableResources.rlayer1_2, -1, -1 };
		int[] nameId = new int[]  { AplusCommonResourceIds.states_retakekeep, AplusCommonResourceIds.states_retake, AplusCommonResourceIds.states_delete_entry, -1, -1 };
		com.selmevel.android.richtext.SavedState entry = (com.selmevel.android.richtext.SavedState) entries.get(position);
		final String title = entry.date + " " + entry.time;
		String fileName = entry.fileName;
		ActionMenuListener listener = new EntryActionListener(this, position);
		new ActionMenuDialog(getActivity(), listener, title, fileName, imageId, nameId).show();
	}

	final void askPassword() {
		DialogInterface.OnClickListener doFinish = new FinishDialogListener(this);
		final EditText password = new EditText(getActivity());
		password.setHint(AplusCommonResourceIds.type_password_here);
		password.setTextColor(Color.WHITE);
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// The dialog cannot be cancelled, so it closes only through its buttons: cancel finishes
		// the activity and OK runs the password check.
		new AlertDialog.Builder(getActivity(), StyleRes.Dialog_Alert).
		setIcon(DrawableResources.ic_dialog_alert).
		setTitle(AplusCommonResourceIds.enter_password).
		setIcon(android.R.drawable.ic_lock_idle_lock).
		setCancelable(false).
		setView(password).
		setNegativeButton(AplusCommonResourceIds.cancel, doFinish).
		setPositiveButton(AplusCommonResourceIds.ok, new PasswordCheckListener2(this, password, doFinish)).show();
	}

	/**
	 * Both pending fields are cleared before anything starts, so each pending launch runs at most
	 * once.
	 */
	final void launchPending() {
		Activity a = getActivity();
		Intent i = pendingIntent;
		com.selmevel.android.richtext.SavedState state = pendingRemoval;
		pendingIntent = null;
		pendingRemoval = null;
		if(a != null && i != null) {
			a.startActivityForResult(i, 5678);
			// The old saved state is deleted only after a retake has actually been started.
			if(state != null) {
				ExamStateStore.remove(state);
			}
		}
	}

	/**
	 * Builds the second accepted password from a fixed literal; the result does not depend on any
	 * state.
	 */
	final String expectedPassword() {		
		StringBuilder sb = new StringBuilder("app");
		sb.append(sb);
		return sb.append(sb).append("a").toString();
	}

	public void reload() {
		ExamStateStore.loadAll(new StatesLoadedCallback(this));
	}

	@Override
	public void select(int position) {
		openEntry(position, false);
	}

	/*
	 * Result of the download: on success the entry is launched, 
	 * otherwise a new attempt is allowed. 
	 * */
	@Override
	public void onResult(int result, com.selmevel.android.richtext.SavedState state, boolean retake) {
		// Only 1000 together with a non-null state counts as success.
		if(result == 1000 && state != null) {
			ExamStateStore.launch(this, state, retake);
		} else {	
			restoring = false;
		}
	}

	/*
	 * Starts the exam activity for the restored entry; shows the password 
	 * dialog when exam protection is on. 
	 * */
	@Override
	public void onLaunch(ExamSelection sel, com.selmevel.android.richtext.SavedState state, boolean retake) {		
		// Cleared first, so the list can be opened again even when nothing launches.
		restoring = false;
		Activity a = getActivity();
        // If any of the selection, state, activity or current image is null, no exam starts.
        if(sel != null && state != null && a != null && ScanImage.current != null) {
                SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(a);
                Intent i = createIntent();
                i.putExtra("seed", state.seed);
                i.putExtra("nrOfQuestions", state.questionCount);
                i.putExtra("wrongCount", state.wrongCount);

                i.putExtra("rangeStart", sel.rangeStart);
                i.putExtra("rangeNumber", sel.rangeNumber);
                i.putExtra("examNr", sel.examNr);
                i.putExtra("setletNr", sel.setletNr);
                i.putExtra("sectionNr", sel.sectionNr);
                i.putExtra("count", sel.count);
                i.putExtra("curPosition", sel.curPosition);
                pendingIntent = i;
                pendingRemoval = retake ? state : null;

                // A password is asked for only when the current image carries extra data and the
                // exam_protection preference is on. That preference defaults to off.
                if(ScanImage.current.hasExtraData() && p.getBoolean("exam_protection", false)) {
                        askPassword();
                } else {
                        launchPending();
                }
            }
	}

	/**
	 * onLaunch calls putExtra on this result directly, so a subclass must return a real intent.
	 */
	protected Intent createIntent() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		if(savedInstanceState != null) {
			// The outcome of a saved-state load still running comes to this new instance.
			restoring = savedInstanceState.getBoolean("restoringState", false) && DownloadTask.setResultListener(this);
		}
		rootView = layoutInflater.inflate(LayoutIds.aplus_fragment, container, false);
		((TextView) rootView.findViewById(ResourceIds.aplusf_supertitle)).setText(AplusCommonResourceIds.states_title);
		ImageView logo = (ImageView) rootView.findViewById(ResourceIds.aplusf_title_logo);
		logo.setBackgroundResource(DrawableResources.icon_gears);
		ListView lv = (ListView) rootView.findViewById(ResourceIds.aplusf_lv);
		adapter = new StatesAdapter(getActivity(), this);
		// rootView and adapter must be set before reload, because the load callback writes into
		// both.
		reload();
		Button b = (Button) rootView.findViewById(ResourceIds.aplusf_clear);
		b.setOnClickListener(new ClearClickListener(this));
		lv.setDivider(null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new StateItemClickListener(this));
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle toSave) {
		super.onSaveInstanceState(toSave);
		// Lets a recreated fragment know that a restore was in progress; onCreateView reads the
		// value back.
		toSave.putBoolean("restoringState", restoring);
	}
	
}
