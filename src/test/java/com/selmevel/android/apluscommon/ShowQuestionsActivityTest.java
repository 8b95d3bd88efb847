// Tests of the exam run screen: navigation, review filter, timer expiry, saving and ending a run.
package com.selmevel.android.apluscommon;

import static com.selmevel.android.richtext.VceWriter.choices;
import static com.selmevel.android.richtext.VceWriter.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;

import com.selmevel.android.apluscommon.objects.ForwardViewPager;
import com.selmevel.android.richtext.AppSetup;
import com.selmevel.android.richtext.Course;
import com.selmevel.android.richtext.ExamLaunchListener;
import com.selmevel.android.richtext.ExamSelection;
import com.selmevel.android.richtext.ExamStateStore;
import com.selmevel.android.richtext.ResultStore;
import com.selmevel.android.richtext.SavedState;
import com.selmevel.android.richtext.ScanImage;
import com.selmevel.android.richtext.VceWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Each test loads a fresh three-question file into ScanImage.current, then drives
 * ShowQuestionsActivity through clicks, menus and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowQuestionsActivityTest {
	/**
	 * Kept so that a test can drive the same activity through pause, stop, restore and destroy
	 * after starting it.
	 */
	private ActivityController<ShowQuestionsActivity> controller;

	@Before
	public void setUp() throws IOException {
		AppSetup.init(RuntimeEnvironment.getApplication());
		// Starts with no time limit; the timer test loads again with one minute.
		load(0);
	}

	/** Three single-choice questions (the second option is right) with a time limit in minutes. */
	private static void load(int minutes) throws IOException {
		byte[] none = new byte[0];
		// 0 minutes means no time limit, as pauseWithoutATimeLimitLeavesTheRunGoing shows. 700 of
		// 1000 is the pass mark, which endExamConfirmedRecordsTheResult falls below.
		VceWriter w = new VceWriter(false).meta("T-1", "Test exam", "1.0", minutes, 700, false, "", none).exam("Exam A");
		for (int i = 0; i < 3; i++)
			w.question(0, 0, text("Q" + i), none, choices("", none, false, text("a"), true, text("b")));
		ScanImage.current = ScanImage.read(new ByteArrayInputStream(w.bytes(false)), "/x/run.vce");
		ScanImage.current.clearFlags();
	}

	/** The extras StartVceActivity.startExam(-1, 0, null, 0, 0, 0, 0) puts. */
	private static Intent examIntent() {
		// With these extras the run holds every question of the file, so three questions give a
		// maxPosition of 2.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowQuestionsActivity.class);
		i.putExtra("seed", 0L);
		i.putExtra("nrOfQuestions", 0);
		i.putExtra("wrongCount", 0);
		i.putExtra("setletNr", 0);
		i.putExtra("rangeStart", 0);
		i.putExtra("rangeNumber", 0);
		return i;
	}

	private ShowQuestionsActivity start(Intent i) {
		controller = Robolectric.buildActivity(ShowQuestionsActivity.class, i).setup();
		return controller.get();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling the main looper runs whatever the click posted, so the caller's checks see the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void menu(Activity a, int id) {
		shadowOf(a).clickMenuItem(id);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void press(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Course question(int i) {
		// The cast holds because load writes only single-choice questions.
		return (Course) ScanImage.current.getPage(0).getQuestion(i);
	}

	@Test
	public void buttonsAndSeekBarMoveThroughTheRun() {
		ShowQuestionsActivity a = start(examIntent());
		ForwardViewPager pager = (ForwardViewPager) a.findViewById(R.id.showquestions_pager);
		// maxPosition is the last index: three questions give 0 to 2.
		assertEquals(2, a.maxPosition);
		click(a, R.id.showquestions_goto_next);
		assertEquals(1, a.curPosition);
		click(a, R.id.showquestions_goto_prev);
		assertEquals(0, pager.getCurrentItem());
		click(a, R.id.showquestions_goto_last);
		assertEquals(2, a.curPosition);
		// Next is disabled on the last page. The last button stays live there and asks to end the
		// run instead of moving.
		assertFalse(a.findViewById(R.id.showquestions_goto_next).isEnabled());
		click(a, R.id.showquestions_goto_first);
		assertEquals(0, a.curPosition);
		((SeekBar) a.findViewById(R.id.showquestion_seek)).setProgress(2);
		assertEquals(2, pager.getCurrentItem());
		// on the last page the last button asks to end the run
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		click(a, R.id.showquestions_goto_last);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void forwardOnlyHidesTheWayBack() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("options_allowbackwards", false).commit();
		ShowQuestionsActivity a = start(examIntent());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.showquestions_goto_first).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.showquestions_goto_prev).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.showquestions_goto_last).getVisibility());
		assertFalse(a.findViewById(R.id.showquestion_seek).isEnabled());
		click(a, R.id.showquestions_goto_next);
		click(a, R.id.showquestions_goto_next);
		assertEquals(2, a.curPosition);
		// The last button shows again on the last page, where it ends the run rather than jumping
		// back.
		assertEquals(View.VISIBLE, a.findViewById(R.id.showquestions_goto_last).getVisibility());
	}

	@Test
	public void reviewFilterShowsMatchesOrTellsOfNone() {
		ShowQuestionsActivity a = start(examIntent());
		menu(a, R.id.submenu_review_marked);
		// With nothing marked, a toast says so and the run keeps all three questions.
		assertEquals(a.getString(R.string.showquestions_markedtoast), ShadowToast.getTextOfLatestToast());
		assertEquals(3, a.questionRefs.size());

		question(1).setMarked(true);
		menu(a, R.id.submenu_review_marked);
		// With question 1 marked, the filter leaves one reference, so maxPosition falls to 0 and
		// the title names the filter.
		assertEquals(1, a.questionRefs.size());
		assertEquals(0, a.maxPosition);
		assertEquals(a.getString(R.string.showscore_menu_retake_marked), a.getTitle().toString());

		menu(a, R.id.submenu_review_all);
		assertEquals(3, a.questionRefs.size());
	}

	@Test
	public void caseStudyPagesTakeTheRoomOfTheButtons() throws IOException {
		byte[] none = new byte[0];
		// A case study: a setlet with intro text, then a testlet page, then one question. The
		// pager shows the two pages before the question.
		ScanImage.current = ScanImage.read(new ByteArrayInputStream(new VceWriter(true).exam("S")
				.setlet("Case", 0, true, text("Intro text")).testlet("Overview", text("Overview text"))
				.question(0, 0, text("Q"), none, choices("", none, true, text("a"))).bytes(false)), "/x/study.vce");
		Intent i = examIntent();
		// examNr 0 picks the only exam, S.
		i.putExtra("examNr", 0);
		ShowQuestionsActivity a = start(i);
		// the two leading pages, then the question
		click(a, R.id.showquestions_goto_last);
		menu(a, R.id.menu_show_casestudy);
		// Advances the main looper clock by 100 ms, so work posted with a delay runs before the
		// layout is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.GONE, a.findViewById(R.id.showquestions_buttons).getVisibility());
		// With the buttons gone, the pager still lays out with a positive height.
		assertTrue(a.findViewById(R.id.showquestions_pager).getHeight() > 0);
		// Home and back again: the case-study pages keep their content
		controller.pause().stop().saveInstanceState(new android.os.Bundle()).restart().start().resume();
		ForwardViewPager pager = (ForwardViewPager) a.findViewById(R.id.showquestions_pager);
		for (int p = 0; p < pager.getChildCount(); p++)
			assertTrue(((android.view.ViewGroup) pager.getChildAt(p)).getChildCount() > 0);
		menu(a, R.id.menu_hide_casestudy);
		assertEquals(View.VISIBLE, a.findViewById(R.id.showquestions_buttons).getVisibility());
	}

	@Test
	public void pauseWithoutATimeLimitLeavesTheRunGoing() {
		ShowQuestionsActivity a = start(examIntent());
		menu(a, R.id.menu_pause);
		// With no time limit, pause neither sets paused nor opens a dialog.
		assertFalse(a.paused);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void timeExpiredEndsTheRunWithTheFullTime() throws IOException {
		load(1);
		ShowQuestionsActivity a = start(examIntent());
		// Stops the scheduled countdown, so the test runs one tick by hand with no race against
		// the executor.
		a.executor.shutdownNow();
		// With count at 0, the tick run by hand takes the time-expired path and opens the dialog.
		a.count = 0;
		a.countdownTask.run();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The full limit is reported: 1 minute = 60 s, stored as "0:01:00".
		assertEquals(60, shadowOf(a).getResultIntent().getIntExtra("elapsedTime", -1));
		assertEquals("0:01:00", ResultStore.getResults(a).get(0).getAsString("elapsed"));
	}

	@Test
	public void endExamConfirmedRecordsTheResult() {
		ShowQuestionsActivity a = start(examIntent());
		// Only question 0 gets its right option, so 1 of 3 is right.
		question(0).getOption(1).setSelected(true);
		menu(a, R.id.menu_end_exam);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		ArrayList<ContentValues> results = ResultStore.getResults(a);
		assertEquals(1, results.size());
		// 1 of 3 gives a ratio of 333, below the 700 pass mark written by load, so the result is
		// FAIL.
		assertEquals(333, (int) results.get(0).getAsInteger("ratio"));
		assertEquals(a.getString(R.string.showscore_fail), results.get(0).getAsString("passed"));
		// unanswered questions count as wrong
		assertEquals(0, question(0).getPoints());
		assertEquals(1, question(1).getPoints());
	}

	@Test
	public void reviewOfOneQuestionEndsWithoutPromptOrRecord() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowQuestionsActivity.class);
		i.putExtra("RetaingScore", true);
		i.putExtra("examNr", 0);
		i.putExtra("setletNr", -1);
		// A review of one question: RetaingScore is set, setletNr -1 and questionNr 1 select a
		// single question of exam 0.
		i.putExtra("questionNr", 1);
		ShowQuestionsActivity a = start(i);
		// Back finishes the review at once, with no end prompt and no stored result.
		a.onBackPressed();
		assertTrue(a.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(0, ResultStore.getResults(a).size());
	}

	@Test
	public void saveToContinueKeepsTheRunAndAutoSaveLastsWhilePaused() {
		ShowQuestionsActivity a = start(examIntent());
		click(a, R.id.showquestions_goto_next);
		menu(a, R.id.menu_save_state);
		// The neutral button saves and keeps the run open; the positive one saves and exits.
		press(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(a.getString(R.string.exam_state_saved), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// reload is needed to re-read the stored entries before getEntries is trusted.
		ExamStateStore.reload();
		assertEquals(1, ExamStateStore.getEntries().size());
		assertFalse(((SavedState) ExamStateStore.getEntries().get(0)).finished);

		// Pausing adds an auto-save entry next to the manual one, and resuming removes it again.
		controller.pause();
		ExamStateStore.reload();
		assertEquals(2, ExamStateStore.getEntries().size());
		controller.resume();
		ExamStateStore.reload();
		assertEquals(1, ExamStateStore.getEntries().size());
	}

	@Test
	public void saveToExitResumesAtTheSameQuestionWithItsAnswers() {
		ShowQuestionsActivity a = start(examIntent());
		question(0).getOption(1).setSelected(true);
		click(a, R.id.showquestions_goto_next);
		menu(a, R.id.menu_save_state);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		// Save-and-exit returns RESULT_CANCELED, so the caller records no score.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
		// The first activity is torn down completely before the resumed one is built.
		controller.pause().stop().destroy();

		// what SavedStatesFragment does to resume the saved run
		ScanImage.current.clearFlags();
		ExamStateStore.reload();
		final Intent[] resumed = new Intent[1];
		// launch hands the saved selection to the listener; count and curPosition are copied into
		// extras as the resume path does.
		ExamStateStore.launch(new ExamLaunchListener() {
			@Override
			public void onLaunch(ExamSelection sel, SavedState state, boolean retake) {
				Intent i = examIntent();
				i.putExtra("count", sel.count);
				i.putExtra("curPosition", sel.curPosition);
				resumed[0] = i;
			}
		}, (SavedState) ExamStateStore.getEntries().get(0), false);
		ShowQuestionsActivity b = start(resumed[0]);
		// Resumes at index 1, the page reached by one click of next before saving.
		assertEquals(1, ((ForwardViewPager) b.findViewById(R.id.showquestions_pager)).getCurrentItem());
		assertTrue(question(0).isCorrect());
	}
}
