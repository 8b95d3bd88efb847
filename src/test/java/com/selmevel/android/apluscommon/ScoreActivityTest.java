// Tests of the score screen after a run: the numbers shown, the review paths, share and exit with update.
package com.selmevel.android.apluscommon;

import static com.selmevel.android.richtext.VceWriter.choices;
import static com.selmevel.android.richtext.VceWriter.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.selmevel.android.aplus.ResultActivity;
import com.selmevel.android.apluscommon.question.SlotPosition;
import com.selmevel.android.richtext.AppSetup;
import com.selmevel.android.richtext.Course;
import com.selmevel.android.richtext.ScanImage;
import com.selmevel.android.richtext.VceWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

/**
 * Every test starts from the run built in setUp, where the score screen has already drawn it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {
	/**
	 * The path given to ScanImage.read; the exit test reads the same bytes under it again to see
	 * the stored counters.
	 */
	private static final String PATH = "/sdcard/score.vce";
	private byte[] file;
	private ResultActivity activity;

	/**
	 * One exam of five single choice questions (sections 1, 1, 2, 2, none), pass mark 60%. The run
	 * answers them right, wrong, not at all, right (marked), right: 3 of 5 = 60%, a pass.
	 */
	@Before
	public void setUp() throws IOException {
		AppSetup.init(RuntimeEnvironment.getApplication());
		byte[] none = new byte[0];
		// As the start screen shows, 90 is minutes and 600 is out of 1000, so the pass mark is 60%
		// and 3 of 5 right passes exactly.
		VceWriter w = new VceWriter(false).meta("T-1", "Test exam", "1.0", 90, 600, false, "", none)
				.sections("Alpha", "Beta").exam("E1");
		// Section code per question: 1 is Alpha and 2 is Beta in sections order, and 0 lands in
		// the "No section" row.
		int[] codes = { 1, 1, 2, 2, 0 };
		for (int code : codes)
			w.question(0, code, text("q"), none, choices("", none, true, text("right"), false, text("wrong")));
		file = w.bytes(false);
		ScanImage si = ScanImage.read(new ByteArrayInputStream(file), PATH);
		// ScanImage.current is the shared static that the score screen and the review pager read,
		// so it must be set before either activity is built.
		ScanImage.current = si;
		si.clearFlags();
		// A pick of -1 leaves that question without a selected option, which is the incomplete
		// case.
		int[] picks = { 0, 1, -1, 0, 0 };
		for (int i = 0; i < picks.length; i++) {
			Course q = (Course) si.getPage(0).getQuestion(i);
			// Each question is prepared before an option is selected, in the same order as in a
			// real run.
			q.prepare(true);
			if (picks[i] >= 0)
				q.getOption(picks[i]).select();
		}
		si.getPage(0).getQuestion(3).setMarked(true);
		// the end of the run, as the pager does it
		for (int i = 0; i < picks.length; i++)
			si.getPage(0).getQuestion(i).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
				.putExtra("elapsedTime", 3725).putExtra("examNr", -1);
		// setup() takes the activity through create, start and resume, so every view checked below
		// is already filled.
		activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	private String shown(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private Menu menu() {
		// A PopupMenu is used only as a source of an empty Menu. The activity's create and prepare
		// callbacks then fill it, so the counts and enabled states set during prepare appear as
		// they would in the options menu.
		Menu menu = new PopupMenu(activity, activity.findViewById(ResourceIds.showscore_exit)).getMenu();
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	/** The rows of the section table: line, name, items, percent each. */
	private String rows() {
		ViewGroup rl2 = (ViewGroup) activity.findViewById(ResourceIds.showscore_rl2);
		StringBuilder sb = new StringBuilder();
		// Starts at 1 because child 0 is not a section row. Index 1 is "1. No section", so child 2
		// is the Alpha row clicked in eachReviewOpensItsQuestions.
		for (int i = 1; i < rl2.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) rl2.getChildAt(i);
			sb.append(((TextView) row.findViewById(ResourceIds.showscoresection_line)).getText()).append(' ')
					.append(((TextView) row.findViewById(ResourceIds.showscoresection_name)).getText()).append(' ')
					.append(((TextView) row.findViewById(ResourceIds.showscoresection_items)).getText()).append(' ')
					.append(((TextView) row.findViewById(ResourceIds.showscoresection_percent)).getText()).append('|');
		}
		return sb.toString();
	}

	/** Opens the review the last start asked for and returns the questions its pager shows. */
	private int[] reviewed(int requestCode) {
		// Takes the recorded start off the queue, so each call sees the next review that was asked
		// for.
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		assertEquals(ShowQuestionsActivity.class.getName(), started.intent.getComponent().getClassName());
		// Every review path must set RetaingScore.
		assertTrue(started.intent.getBooleanExtra("RetaingScore", false));
		// create() alone is enough to build questionRefs; the pager is never shown.
		ShowQuestionsActivity pager = Robolectric.buildActivity(ShowQuestionsActivity.class, started.intent).create().get();
		int[] shown = new int[pager.questionRefs.size()];
		for (int i = 0; i < shown.length; i++)
			shown[i] = ((SlotPosition) pager.questionRefs.get(i)).slotIndex;
		// Hands RESULT_OK back to the score screen, as a finished review would. The last check in
		// eachReviewOpensItsQuestions depends on this redraw.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
		return shown;
	}

	@Test
	public void showsTheNumbersOfTheRun() {
		// 3 right of 5 = 60%, equal to the 60% pass mark, so the grade below is PASS.
		assertEquals("60%", shown(ResourceIds.showscore_yourscore));
		assertEquals("60%", shown(ResourceIds.showscore_passscore));
		assertEquals("PASS", shown(ResourceIds.showscore_grade));
		assertEquals("1:02:05", shown(ResourceIds.showscore_elapsed));
		// No section holds only question 4 (right): 1 item, 100%. Alpha has questions 0 (right)
		// and 1 (wrong): 50%. Beta has 2 (unanswered) and 3 (right): 50%.
		assertEquals("1. No section 1 100%|2. Alpha 2 50%|3. Beta 2 50%|", rows());
		assertEquals("Questions, wrong: 1, incomplete: 1", shown(ResourceIds.showscore_summary_title));
		// the grid: one row of five, with right, wrong, incomplete, right, right icons
		LinearLayout grid = (LinearLayout) ((LinearLayout) activity.findViewById(ResourceIds.showscore_summary)).getChildAt(0);
		int[] icons = { DrawableResources.qright, DrawableResources.qwrong, DrawableResources.qincomp, DrawableResources.qright, DrawableResources.qright };
		assertEquals(icons.length, grid.getChildCount());
		for (int i = 0; i < icons.length; i++)
			assertEquals(icons[i], shadowOf(((TextView) grid.getChildAt(i)).getCompoundDrawables()[0]).getCreatedFromResId());
		// the review menu counts (an unanswered question is also incorrect)
		Menu menu = menu();
		// Incorrect counts question 1 (wrong) and question 2 (unanswered), giving 2. Incomplete
		// counts only question 2.
		assertEquals("Review incorrect (2)", menu.findItem(ResourceIds.submenu_review_incorrect).getTitle().toString());
		assertEquals("Review incomplete (1)", menu.findItem(ResourceIds.submenu_review_incomplete).getTitle().toString());
		assertEquals("Review marked (1)", menu.findItem(ResourceIds.submenu_review_marked).getTitle().toString());
		assertTrue(menu.findItem(ResourceIds.submenu_review_marked).isEnabled());
	}

	@Test
	public void eachReviewOpensItsQuestions() {
		Menu menu = menu();
		// Each review path has its own request code: incomplete 1, incorrect 2, marked 3, all 4,
		// section row 5, grid button 6.
		activity.onMenuItemSelected(0, menu.findItem(ResourceIds.submenu_review_incorrect));
		assertArrayEquals(new int[] { 1, 2 }, reviewed(2));
		activity.onMenuItemSelected(0, menu.findItem(ResourceIds.submenu_review_incomplete));
		assertArrayEquals(new int[] { 2 }, reviewed(1));
		activity.onMenuItemSelected(0, menu.findItem(ResourceIds.submenu_review_marked));
		assertArrayEquals(new int[] { 3 }, reviewed(3));
		activity.onMenuItemSelected(0, menu.findItem(ResourceIds.submenu_review_all));
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4 }, reviewed(4));
		// the fourth button of the grid, and the Alpha row
		LinearLayout grid = (LinearLayout) ((LinearLayout) activity.findViewById(ResourceIds.showscore_summary)).getChildAt(0);
		// Grid child 3 is question 3, so its review holds just that question.
		grid.getChildAt(3).performClick();
		assertArrayEquals(new int[] { 3 }, reviewed(6));
		((ViewGroup) activity.findViewById(ResourceIds.showscore_rl2)).getChildAt(2).performClick();
		assertArrayEquals(new int[] { 0, 1 }, reviewed(5));
		// coming back redrew the section rows without stacking them up
		assertEquals("1. No section 1 100%|2. Alpha 2 50%|3. Beta 2 50%|", rows());
	}

	@Test
	public void shareHandsTheScoreImageToTheChooser() {
		activity.onMenuItemSelected(0, menu().findItem(ResourceIds.showscore_menu_share));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", uri.getScheme());
		// Without the read grant, the app chosen in the chooser could not open the content URI.
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// The shared image is written to the app's external files directory before the chooser
		// starts.
		assertTrue(new File(activity.getExternalFilesDir(null), "score.png").length() > 0);
	}

	@Test
	public void exitWithUpdateStoresTheWrongCounters() throws IOException {
		// before: a fresh load of the file knows no wrong answers
		assertEquals(0, ScanImage.read(new ByteArrayInputStream(file), PATH).countOf(1));
		// Back asks how to leave through a dialog; its positive button is the exit that stores the
		// counters.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted to the main looper, so the finish and the stored counters are in
		// place before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// the wrong and the unanswered question now count as wrong once
		assertEquals(2, ScanImage.read(new ByteArrayInputStream(file), PATH).countOf(1));
	}
}
