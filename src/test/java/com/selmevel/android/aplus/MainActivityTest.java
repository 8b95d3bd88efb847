// Tests of the main screen's tabs through the launcher: Exam files, History, Saved states and the favourites.
package com.selmevel.android.aplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmevel.android.apluscommon.FavoritesDialogFragment;
import com.selmevel.android.apluscommon.HistoryFragment;
import com.selmevel.android.apluscommon.R;
import com.selmevel.android.apluscommon.ShowQuestionsActivity;
import com.selmevel.android.richtext.AppSetup;
import com.selmevel.android.richtext.DownloadTask;
import com.selmevel.android.richtext.ExamStateStore;
import com.selmevel.android.richtext.ResultStore;
import com.selmevel.android.richtext.ScanImage;
import com.selmevel.android.richtext.VceWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The Robolectric application context that the file writer, the stores and the preference
	 * calls all go through.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * ScanImage.current and DownloadTask's tasks are static, so each test first clears what an
	 * earlier test left loaded or queued, then sets the app up again.
	 */
	@Before
	public void setUp() {
		ScanImage.current = null;
		DownloadTask.resetTasks();
		AppSetup.init(app);
		// not a first run: no intro offer
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("last.run.version", 1).commit();
	}

	/** A one-question file, or in the study format an exam of two setlets. */
	private String examFile(String name, boolean study) throws IOException {
		// One empty array serves for every optional byte argument of the writer.
		byte[] none = new byte[0];
		// The answer body every question shares: two choices, "a" passed with true and "b" with
		// false.
		byte[] body = VceWriter.choices("", none, true, VceWriter.text("a"), false, VceWriter.text("b"));
		// The name becomes the file's id and, after "Exam ", its title; one exam "E" is then
		// opened to hold the questions below.
		VceWriter w = new VceWriter(study).meta(name, "Exam " + name, "1.0", 10, 700, false, "", none).exam("E");
		// The study format loops twice and writes setlets S0 and S1 with one question each, which
		// gives the saved-state test two sets to step through; the plain format writes one
		// question straight under the exam.
		for (int s = 0; s < (study ? 2 : 1); s++) {
			if (study)
				w.setlet("S" + s, 10, false, none);
			w.question(0, 0, VceWriter.text("Q"), none, body);
		}
		// The file lies in the app's files folder as name.vce, and the returned path is the text
		// the lists are expected to show.
		File f = new File(app.getFilesDir(), name + ".vce");
		FileOutputStream out = new FileOutputStream(f);
		out.write(w.bytes(false));
		out.close();
		return f.getPath();
	}

	/**
	 * Idles the main looper, then sleeps 50 ms and idles again while the load queue still holds
	 * work. The sleep gives background loads time and each idle delivers what they posted. The cap
	 * of 100 rounds ends the wait for a load that never reports after about 5 s.
	 */
	private static void settle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 100 && !DownloadTask.getQueue().isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * setup() carries the activity through create, start and resume, and settle() then lets a load
	 * begun by the intent report before the caller looks.
	 */
	private static MainActivity start(Intent intent) throws InterruptedException {
		MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		settle();
		return a;
	}

	/**
	 * Finds a tab by the class of its fragment; the AssertionError carries the class name, so a
	 * missing tab names itself in the failure.
	 */
	private static <T extends Fragment> T page(MainActivity a, Class<T> c) {
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (c.isInstance(f))
				return c.cast(f);
		throw new AssertionError(c.getSimpleName());
	}

	/**
	 * The fragment's view must exist, which holds once start() has resumed the activity.
	 */
	private static ListView list(Fragment f, int id) {
		return f.getView().findViewById(id);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps row which of the open entry menu. */
	private static void menuAction(int which) throws InterruptedException {
		// which counts from 0, so menuAction(3) taps the fourth row; an index above 4 throws.
		int[] rows = { R.id.rlayer1_0, R.id.rlayer1_1, R.id.rlayer1_2, R.id.rlayer1_3, R.id.rlayer1_4 };
		// The latest shown dialog must be the menu that the preceding row click opened.
		ShadowDialog.getLatestDialog().findViewById(rows[which]).performClick();
		settle();
	}

	@Test
	public void examFilesListOpenedFilesAndKeepTheirOrderAndGroups() throws Exception {
		String a = examFile("A-1", false);
		String b = examFile("B-2", false);
		// A opens the way another app would hand it over; once it has loaded, the launcher moves
		// on to the start screen.
		MainActivity main = start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(a))));
		assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// B loads straight through a DownloadTask, so both files reach the list.
		new DownloadTask(main).execute(b);
		settle();
		ListView lv = main.findViewById(R.id.examsf_lv);
		ListAdapter adapter = lv.getAdapter();
		assertEquals(2, adapter.getCount());
		// entry menu of B: move up
		adapter.getView(1, null, lv).performClick();
		// B was row 1; after move up it is row 0, ahead of A.
		menuAction(3);
		assertEquals(b, text(adapter.getView(0, null, lv), R.id.examfile_filename));
		// entry menu of B: add to group G; the list then shows the group
		adapter.getView(0, null, lv).performClick();
		menuAction(1);
		// This is the group form opened by the menu's second row; the name typed into it becomes
		// the group.
		AlertDialog groupDialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) groupDialog.findViewById(R.id.exams_new_folder)).setText("G");
		groupDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
		// There are still two rows, but the list now shows the inside of G, with its ".." row
		// first.
		assertEquals(2, adapter.getCount());
		assertEquals("..", text(adapter.getView(0, null, lv), R.id.exam_folder));
		// after a restart: the group row first, then A
		main.finish();
		// A fresh launcher reads the list back from storage, so the group and the order must have
		// been saved.
		main = start(new Intent(Intent.ACTION_MAIN));
		lv = main.findViewById(R.id.examsf_lv);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("G", text(lv.getAdapter().getView(0, null, lv), R.id.exam_folder));
		assertEquals(a, text(lv.getAdapter().getView(1, null, lv), R.id.examfile_filename));
		// entry menu of A: delete; then clear all; the list stays empty after a restart
		lv.getAdapter().getView(1, null, lv).performClick();
		menuAction(2);
		// Deleting asks first; the positive button confirms.
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		settle();
		// A's row is gone, leaving one.
		assertEquals(1, lv.getAdapter().getCount());
		// Clear all also asks first; the restart below checks that the emptied list was saved.
		main.findViewById(R.id.examsf_clear).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		settle();
		main = start(new Intent(Intent.ACTION_MAIN));
		assertEquals(0, ((ListView) main.findViewById(R.id.examsf_lv)).getAdapter().getCount());
	}

	@Test
	public void historyListsARecordedResultAndDeletesIt() throws Exception {
		String a = examFile("H-1", false);
		// A result is written straight into ResultStore for H-1's path with score 875 and "Pass";
		// the exam file exists, so a retake has something to load.
		ResultStore.addResult(app, ResultStore.encodeSettings(0, -1, null, 600, 1L, 1, 0, 0, 0), "H-1", "Exam H-1", a,
				"01-02-2025", "10:30", "0:05:00", 0, 875, "Pass");
		MainActivity main = start(new Intent(Intent.ACTION_MAIN));
		HistoryFragment history = page(main, HistoryFragment.class);
		ListView lv = list(history, R.id.aplusf_lv);
		assertEquals(1, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		// The stored score of 875 is expected to read as 87% on the row.
		assertEquals("87%", text(row, R.id.historyentry_percent));
		// retake: the file loads and the same run starts in the pager, not recorded again
		row.findViewById(R.id.historyentry_retakeBtn).performClick();
		settle();
		// The retake goes through startActivityForResult with request code 5678 and RetakeHistory
		// set to true.
		ShadowActivity.IntentForResult run = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ShowQuestionsActivity.class.getName(), run.intent.getComponent().getClassName());
		assertEquals(5678, run.requestCode);
		assertEquals(true, run.intent.getBooleanExtra("RetakeHistory", false));
		// A click on the row, rather than on its retake button, opens the entry menu; its row 1
		// deletes the result with no confirmation step.
		lv.performItemClick(null, 0, 0);
		menuAction(1);
		assertEquals(0, lv.getAdapter().getCount());
		// The store and the list are both empty, and the subtitle switches to the no-entries text.
		assertEquals(0, ResultStore.getResults(app).size());
		assertEquals(app.getString(R.string.fhistory_noentries), text(history.getView(), R.id.aplusf_subtitle));
	}

	@Test
	public void savedStatesListASavedRunThatResumesSetBySetUpToTheScore() throws Exception {
		String a = examFile("S-1", true);
		// ScanImage.current is set only around saveState, so the saved entry takes file a; it is
		// cleared again so that the launcher starts with no exam loaded.
		ScanImage.current = ScanImage.read(new FileInputStream(a), a);
		ExamStateStore.saveState(0, 0, null, 600, 0, 1L, 2, 0, 0, 0, false);
		ScanImage.current = null;
		MainActivity main = start(new Intent(Intent.ACTION_MAIN));
		StatesFragment states = page(main, StatesFragment.class);
		ListView lv = list(states, R.id.aplusf_lv);
		// One saved state, listed under its file's path.
		assertEquals(1, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals(a, text(row, R.id.savedstatesfile));
		// resume: the run of set 0 in the pager
		row.findViewById(R.id.savedstates_review).performClick();
		settle();
		ShadowActivity.IntentForResult run = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ShowQuestionsActivity.class.getName(), run.intent.getComponent().getClassName());
		assertEquals(5678, run.requestCode);
		// set 0 done: set 1 follows in the pager; set 1 done: the score screen
		shadowOf(main).receiveResult(run.intent, Activity.RESULT_OK, new Intent().putExtra("examNr", 0).putExtra("setletNr", 0));
		// Finishing set 0 with RESULT_OK makes the launcher start the pager again, now for setlet
		// 1; the returned extras name the exam and the set just done.
		run = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ShowQuestionsActivity.class.getName(), run.intent.getComponent().getClassName());
		assertEquals(1, run.intent.getIntExtra("setletNr", -1));
		shadowOf(main).receiveResult(run.intent, Activity.RESULT_OK, new Intent().putExtra("examNr", 0).putExtra("setletNr", 1));
		// After set 1 the score screen opens through a plain startActivity rather than for a
		// result.
		assertEquals(ResultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void savedStatesTabListsOnlyTheSavedRunsAfterAResumedRunIsSavedAndLeft() throws Exception {
		String a = examFile("L-1", false);
		ScanImage.current = ScanImage.read(new FileInputStream(a), a);
		// A single saved state of the plain exam is the starting point.
		ExamStateStore.saveState(-1, -1, null, 600, 0, 0L, 0, 0, 0, 0, false);
		ScanImage.current = null;
		MainActivity main = start(new Intent(Intent.ACTION_MAIN));
		ListView lv = list(page(main, StatesFragment.class), R.id.aplusf_lv);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.savedstates_review).performClick();
		settle();
		// The resume request that the launcher started is replayed below into a real
		// ShowQuestionsActivity.
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		// the run screen: Save state, Exit; its result reaches the launcher between its pause and its destroy
		ActivityController<ShowQuestionsActivity> run = Robolectric.buildActivity(ShowQuestionsActivity.class, request).setup();
		// Save state from the run's menu, once confirmed, adds a second saved state for the
		// resumed run.
		shadowOf(run.get()).clickMenuItem(R.id.menu_save_state);
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		settle();
		run.pause();
		shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, new Intent());
		run.stop().destroy();
		settle();
		// After the reload two saved states are expected, the original and the one the run just
		// saved, and the open tab's list must show both without a restart.
		ExamStateStore.reload();
		assertEquals(2, ExamStateStore.getEntries().size());
		assertEquals(2, lv.getAdapter().getCount());
	}

	@Test
	public void savedStatesTabOpensARunAfterAnEntryWithoutFileAndAcrossATurn() throws Exception {
		String a = examFile("R-1", false);
		// The first entry is saved while the exam has an empty path, so its row has no file to
		// open.
		ScanImage.current = ScanImage.read(new FileInputStream(a), "");
		ExamStateStore.saveState(-1, -1, null, 600, 0, 0L, 0, 0, 0, 0, false);
		// The second entry carries file a.
		ScanImage.current = ScanImage.read(new FileInputStream(a), a);
		ExamStateStore.saveState(-1, -1, null, 600, 0, 0L, 0, 0, 0, 0, false);
		ScanImage.current = null;
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
		settle();
		ListView lv = list(page(main.get(), StatesFragment.class), R.id.aplusf_lv);
		// the entry without a file opens nothing; the next one loads while the screen turns
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.savedstates_review).performClick();
		// The tap on the first entry above opens nothing. From here on, AsyncTasks run on a paused
		// executor, so the second entry's load is still pending when the activity is recreated;
		// runAll finishes it after the turn.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.savedstates_review).performClick();
		main.recreate();
		background.runAll();
		settle();
		// The start is looked up on main.get(), the instance that exists after recreate, so the
		// load's outcome must have reached the new activity.
		Intent run = shadowOf(main.get()).getNextStartedActivityForResult().intent;
		assertEquals(ShowQuestionsActivity.class.getName(), run.getComponent().getClassName());
	}

	@Test
	public void introFromTheMenuLoadsTheShippedExam() throws Exception {
		MainActivity main = start(new Intent(Intent.ACTION_MAIN));
		// The intro menu item loads the shipped exam, titled INTRO, and then moves on to the start
		// screen as it does for any loaded file.
		shadowOf(main).clickMenuItem(R.id.menu_intro);
		settle();
		assertEquals("INTRO", ScanImage.current.getTitle());
		assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void favoritesAreAddedOpenedAndDeleted() throws Exception {
		MainActivity main = start(new Intent(Intent.ACTION_MAIN));
		shadowOf(main).clickMenuItem(R.id.submenu_favorites);
		settle();
		// The favourites dialog is a fragment found by its "favorites" tag; its rows are the
		// AlertDialog's own list view.
		FavoritesDialogFragment favorites = (FavoritesDialogFragment) main.getSupportFragmentManager().findFragmentByTag("favorites");
		AlertDialog dialog = (AlertDialog) favorites.getDialog();
		ListView lv = dialog.getListView();
		// A fresh setup lists three favourites before any is added.
		assertEquals(3, lv.getAdapter().getCount());
		// The positive button opens the form for a new favourite and leaves the list open.
		dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) form.findViewById(R.id.favorites_addfavorite_name)).setText("Mine");
		((EditText) form.findViewById(R.id.favorites_addfavorite_url)).setText("https://example.org/mine.vce");
		// Saving the form adds the row to the open list at once, so 3 rows become 4.
		form.getButton(Dialog.BUTTON_POSITIVE).performClick();
		assertEquals(4, lv.getAdapter().getCount());
		// delete the first, then open the one added
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.favorites_adapter_delete).performClick();
		// Deleting asks first; after it is confirmed, the count stored under favorites.nr follows
		// the list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("favorites.nr", 0));
		// With the first row gone, the added favourite moves from index 3 to 2; clicking it starts
		// a view intent whose data is its URL.
		lv.getAdapter().getView(2, null, lv).performClick();
		assertEquals("https://example.org/mine.vce", shadowOf(main).getNextStartedActivity().getDataString());
	}
}
