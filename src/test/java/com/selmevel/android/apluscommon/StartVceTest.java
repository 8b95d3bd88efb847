// Tests of the start screen: its details, every way to start a run, the password gate and delete.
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
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selmevel.android.aplus.ResultActivity;
import com.selmevel.android.aplus.StartActivity;
import com.selmevel.android.apluscommon.question.SlotPosition;
import com.selmevel.android.richtext.AppSetup;
import com.selmevel.android.richtext.Course;
import com.selmevel.android.richtext.EntriesListener;
import com.selmevel.android.richtext.ExamStateStore;
import com.selmevel.android.richtext.ResultRecorder;
import com.selmevel.android.richtext.ResultStore;
import com.selmevel.android.richtext.ScanImage;
import com.selmevel.android.richtext.VceWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Each test writes a generated file to disk, loads it into ScanImage.current and opens
 * StartActivity on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartVceTest {
	private Context context;
	private File file;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		AppSetup.init(context);
		// A real file in the app's files directory: wrong counters, entry lists and delete all use
		// its path.
		file = new File(context.getFilesDir(), "exam.vce");
	}

	/** Exam A: questions in sections 1, 2, 1; exam B: no section, section 2. */
	private StartActivity open(String password) throws IOException {
		byte[] none = new byte[0];
		byte[] body = choices("", none, true, text("yes"), false, text("no"));
		// As detailsShowTheFile shows, 60 is minutes and 750 is out of 1000. Section codes are 1
		// Routing and 2 Switching, and 0 is no section. That gives 5 questions in file order: A1,
		// A2, A3, B1, B2.
		return open(new VceWriter(false)
				.meta("70-100", "Networks", "v2", 60, 750, false, password, none)
				.sections("Routing", "Switching")
				.exam("Exam A")
				.question(0, 1, text("A1"), none, body)
				.question(0, 2, text("A2"), none, body)
				.question(0, 1, text("A3"), none, body)
				.exam("Exam B")
				.question(0, 0, text("B1"), none, body)
				.question(0, 2, text("B2"), none, body)
				.bytes(true));
	}

	private StartActivity open(byte[] bytes) throws IOException {
		// Written out and read back, so the path passed to ScanImage.read names a file that
		// exists.
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
		FileInputStream in = new FileInputStream(file);
		ScanImage.current = ScanImage.read(in, file.getPath());
		in.close();
		// The start screen reads ScanImage.current, so the file must be loaded before the activity
		// is built.
		return Robolectric.buildActivity(StartActivity.class).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a button of the dialog shown last. */
	private static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	/** Clicks a start button and says yes to the confirmation. */
	private static void start(Activity a, int button) {
		// The drawer start buttons ask for confirmation first; startvce_takebtn2 does not, so
		// tests press it directly.
		a.findViewById(button).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
	}

	private static void type(Activity a, int field, String value) {
		((EditText) a.findViewById(field)).setText(value);
	}

	private static String field(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the pager with the run the start screen asked for: its questions as exam:setlet:question. */
	private static List<String> run(Activity a) {
		ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
		// Every run from the start screen uses request code 3456.
		assertEquals(3456, next.requestCode);
		assertEquals(ShowQuestionsActivity.class.getName(), next.intent.getComponent().getClassName());
		ShowQuestionsActivity pager = Robolectric.buildActivity(ShowQuestionsActivity.class, next.intent).create().get();
		List<String> refs = new ArrayList<String>();
		for (Object o : pager.questionRefs) {
			SlotPosition p = (SlotPosition) o;
			// sectionIndex:rowIndex:slotIndex, where rowIndex is -1 when the exam has no setlets.
			refs.add(p.sectionIndex + ":" + p.rowIndex + ":" + p.slotIndex);
		}
		return refs;
	}

	/** Ticks the rows of a drawer spinner's dialog and closes it with OK. */
	private static void tick(View spinner, int... rows) {
		spinner.performClick();
		// The spinner opens a list dialog; clicking a row's view toggles that row before OK
		// applies the choice.
		ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
		for (int row : rows)
			list.getAdapter().getView(row, null, list).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void detailsShowTheFile() throws IOException {
		StartActivity a = open("");
		assertEquals("Networks", a.getActionBar().getTitle());
		// 2 exams, 2 sections and 5 questions, counted over the whole file.
		assertEquals("2 " + a.getString(AplusCommonResourceIds.startvceexams) + ", 2 "
				+ a.getString(AplusCommonResourceIds.startvcesections) + ", 5 "
				+ a.getString(AplusCommonResourceIds.startvcequestions), field(a, ResourceIds.startvce_subtitle));
		assertEquals("70-100", field(a, ResourceIds.startvcedetails_VceNumber));
		assertEquals("60 " + a.getString(AplusCommonResourceIds.startvceMinutes), field(a, ResourceIds.startvcedetails_VceDuration));
		assertEquals("750 / 1000", field(a, ResourceIds.startvcedetails_VceScore));
	}

	@Test
	public void takeButtonRunsAllOrTheChosenExam() throws IOException {
		StartActivity a = open("");
		a.findViewById(ResourceIds.startvce_takebtn2).performClick();
		// With no exam chosen, the take button runs all five questions of both exams, in file
		// order.
		assertEquals(Arrays.asList("0:-1:0", "0:-1:1", "0:-1:2", "1:-1:0", "1:-1:1"), run(a));

		android.widget.Spinner spinner = (android.widget.Spinner) a.findViewById(ResourceIds.startvce_spinner);
		spinner.setSelection(2);
		// The listener is called directly, so the selection takes effect before the next click.
		// Position 2 is Exam B.
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 2, 2);
		a.findViewById(ResourceIds.startvce_takebtn2).performClick();
		assertEquals(Arrays.asList("1:-1:0", "1:-1:1"), run(a));
	}

	@Test
	public void drawerRunsTheTickedExam() throws IOException {
		StartActivity a = open("");
		// Drawer row 1 is Exam A, so the run holds its three questions.
		tick(a.findViewById(ResourceIds.startvcedetails_examssp), 1);
		start(a, ResourceIds.startvcedetails_examsbtn);
		assertEquals(Arrays.asList("0:-1:0", "0:-1:1", "0:-1:2"), run(a));
	}

	@Test
	public void drawerRunsTheTickedSections() throws IOException {
		StartActivity a = open("");
		// rows: no section, Routing, Switching
		tick(a.findViewById(ResourceIds.startvcedetails_sectionssp), 0, 2);
		start(a, ResourceIds.startvcedetails_sectionsbtn);
		// No section gives B1 (1:-1:0) and Switching gives A2 (0:-1:1) and B2 (1:-1:1), returned
		// in file order.
		assertEquals(Arrays.asList("0:-1:1", "1:-1:0", "1:-1:1"), run(a));
	}

	@Test
	public void noTickedSectionIsTold() throws IOException {
		StartActivity a = open("");
		// With nothing ticked, a toast is shown and no confirmation or run follows.
		a.findViewById(ResourceIds.startvcedetails_sectionsbtn).performClick();
		assertEquals(a.getString(AplusCommonResourceIds.startvceNosectionselected), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivityForResult());
	}

	@Test
	public void randomRunTakesThatManyQuestionsOnce() throws IOException {
		StartActivity a = open("");
		type(a, ResourceIds.startvcedetails_questionset, "3");
		start(a, ResourceIds.startvcedetails_questionsbtn);
		List<String> refs = run(a);
		// Three distinct questions, all from the file's five. The count is remembered under
		// randomNumber.
		assertEquals(3, new HashSet<String>(refs).size());
		assertTrue(Arrays.asList("0:-1:0", "0:-1:1", "0:-1:2", "1:-1:0", "1:-1:1").containsAll(refs));
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(a).getInt("randomNumber", 0));
	}

	@Test
	public void randomAboveTheTotalIsTold() throws IOException {
		StartActivity a = open("");
		type(a, ResourceIds.startvcedetails_questionset, "6");
		a.findViewById(ResourceIds.startvcedetails_questionsbtn).performClick();
		// 6 is more than the file's 5 questions: a toast is shown, the field is set back to 5 and
		// nothing starts.
		assertEquals(a.getString(AplusCommonResourceIds.startvceStartingQuestionsTooLarge), ShadowToast.getTextOfLatestToast());
		assertEquals("5", field(a, ResourceIds.startvcedetails_questionset));
		assertNull(shadowOf(a).getNextStartedActivityForResult());
	}

	/** Wrong counters in file order: A1 twice, A3 once, B2 twice. */
	private StartActivity openWithWrongCounts() throws IOException {
		// Counters are stored under the file path, one per question in file order: A1=2, A2=0,
		// A3=1, B1=0, B2=2.
		context.getSharedPreferences("wrong_counts", 0).edit().putString(file.getPath(), "2,0,1,0,2").commit();
		return open("");
	}

	@Test
	public void wrongRunTakesQuestionsWrongThatOften() throws IOException {
		StartActivity a = openWithWrongCounts();
		type(a, ResourceIds.startvcedetails_wrongquestionset, "2");
		start(a, ResourceIds.startvcedetails_wrongquestionsbtn);
		// A threshold of 2 picks A1 and B2. A3, wrong once, is left out.
		assertEquals(Arrays.asList("0:-1:0", "1:-1:1"), run(a));
	}

	@Test
	public void noQuestionWrongThatOftenIsTold() throws IOException {
		StartActivity a = openWithWrongCounts();
		type(a, ResourceIds.startvcedetails_wrongquestionset, "3");
		// No question reaches 3, so the run is refused with a toast.
		start(a, ResourceIds.startvcedetails_wrongquestionsbtn);
		assertEquals(a.getString(AplusCommonResourceIds.startvce_nowrongquestions), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivityForResult());
	}

	@Test
	public void resetZeroesTheWrongCounters() throws IOException {
		StartActivity a = openWithWrongCounts();
		type(a, ResourceIds.startvcedetails_wrongquestionset, "2");
		start(a, ResourceIds.startvcedetails_resetwrongquestionsbtn);
		// Reset zeroes every counter, in ScanImage and in the stored list. The threshold field
		// returns to 1.
		assertEquals(0, ScanImage.current.countOf(1));
		assertEquals("0,0,0,0,0", context.getSharedPreferences("wrong_counts", 0).getString(file.getPath(), ""));
		assertEquals("1", field(a, ResourceIds.startvcedetails_wrongquestionset));
		assertEquals(a.getString(AplusCommonResourceIds.startvce_wrongquestionsreset), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rangeRunTakesQuestionsFromTheStartNumber() throws IOException {
		StartActivity a = open("");
		type(a, ResourceIds.startvcedetails_questionrangenr, "3");
		type(a, ResourceIds.startvcedetails_questionrangestart, "2");
		start(a, ResourceIds.startvcedetails_rangequestionsbtn);
		// Start 2 counts from 1 across both exams, so 3 questions from there are A2, A3 and B1.
		assertEquals(Arrays.asList("0:-1:1", "0:-1:2", "1:-1:0"), run(a));
	}

	@Test
	public void rangePastTheLastQuestionIsToldAndRefitted() throws IOException {
		StartActivity a = open("");
		type(a, ResourceIds.startvcedetails_questionrangenr, "4");
		type(a, ResourceIds.startvcedetails_questionrangestart, "3");
		a.findViewById(ResourceIds.startvcedetails_rangequestionsbtn).performClick();
		assertEquals(a.getString(AplusCommonResourceIds.startvce_toomanyquestions), ShadowToast.getTextOfLatestToast());
		// 4 from question 3 would need a sixth question. The count is cut to 3, the most that fit
		// from 3 to 5.
		assertEquals("3", field(a, ResourceIds.startvcedetails_questionrangenr));
		assertNull(shadowOf(a).getNextStartedActivityForResult());
	}

	@Test
	public void emptyNumberFieldsStartNothing() throws IOException {
		StartActivity a = open("");
		type(a, ResourceIds.startvcedetails_questionset, "");
		type(a, ResourceIds.startvcedetails_wrongquestionset, "");
		type(a, ResourceIds.startvcedetails_questionrangenr, "2");
		type(a, ResourceIds.startvcedetails_questionrangestart, "");
		a.findViewById(ResourceIds.startvcedetails_questionsbtn).performClick();
		a.findViewById(ResourceIds.startvcedetails_wrongquestionsbtn).performClick();
		a.findViewById(ResourceIds.startvcedetails_rangequestionsbtn).performClick();
		// Empty number fields start nothing and never reach the confirmation dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void studySetletsRunOneAfterAnotherThenTheScore() throws IOException {
		byte[] none = new byte[0];
		byte[] body = choices("", none, true, text("yes"), false, text("no"));
		// Two setlets: S1 with Q1 and Q2, S2 with Q3.
		StartActivity a = open(new VceWriter(true)
				.exam("Exam S")
				.setlet("S1", 10, false, none)
				.question(0, 0, text("Q1"), none, body)
				.question(0, 0, text("Q2"), none, body)
				.setlet("S2", 10, false, none)
				.question(0, 0, text("Q3"), none, body)
				.bytes(false));
		// Only the first setlet starts here; the next one starts when the start screen receives
		// the previous result.
		a.findViewById(ResourceIds.startvce_takebtn2).performClick();
		for (int setlet = 0; setlet < 2; setlet++) {
			// peek leaves the request queued for run(), which consumes it.
			Intent request = shadowOf(a).peekNextStartedActivityForResult().intent;
			assertEquals(setlet == 0 ? Arrays.asList("0:0:0", "0:0:1") : Arrays.asList("0:1:0"), run(a));
			// Each setlet reports 30 s, so the score screen gets 60 s after the last one and the
			// start screen finishes.
			Intent result = new Intent().putExtra("examNr", 0).putExtra("setletNr", setlet).putExtra("elapsedTime", 30);
			shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
		}
		Intent score = shadowOf(a).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), score.getComponent().getClassName());
		assertEquals(60, score.getIntExtra("elapsedTime", 0));
		assertTrue(a.isFinishing());
	}

	@Test
	public void studyScoreCountsTheAnswersOfEverySetlet() throws IOException {
		byte[] none = new byte[0];
		byte[] body = choices("", none, true, text("yes"), false, text("no"));
		VceWriter w = new VceWriter(true).meta("S-1", "Study", "1", 0, 700, false, "", none).sections("Routing").exam("Exam S");
		for (int setlet = 0; setlet < 2; setlet++)
			w.setlet("S" + setlet, 10, false, none).question(0, 1, text("Q"), none, body).question(0, 1, text("Q"), none, body);
		StartActivity a = open(w.bytes(false));
		a.findViewById(ResourceIds.startvce_takebtn2).performClick();
		for (int setlet = 0; setlet < 2; setlet++) {
			Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
			ShowQuestionsActivity pager = Robolectric.buildActivity(ShowQuestionsActivity.class, request).setup().get();
			// Both questions of the first setlet get their right option and the second setlet gets
			// none: 2 of 4 = 50%.
			if (setlet == 0) {
				((Course) ScanImage.current.getPage(0).getQuestion(0)).getOption(0).setSelected(true);
				((Course) ScanImage.current.getPage(0).getQuestion(1)).getOption(0).setSelected(true);
			}
			shadowOf(pager).clickMenuItem(R.id.menu_end_exam);
			press(AlertDialog.BUTTON_POSITIVE);
			// The pager's own result code and intent are handed back, so the start screen sees
			// exactly what the run recorded.
			shadowOf(a).receiveResult(request, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
		}
		ResultActivity score = Robolectric.buildActivity(ResultActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals("50%", field(score, ResourceIds.showscore_yourscore));
		ViewGroup grid = (ViewGroup) ((ViewGroup) score.findViewById(ResourceIds.showscore_summary)).getChildAt(0);
		assertEquals(4, grid.getChildCount());
		ViewGroup row = (ViewGroup) ((ViewGroup) score.findViewById(ResourceIds.showscore_rl2)).getChildAt(1);
		// Row 1, the first section row, shows the same 50%, since all four questions are in
		// Routing.
		assertEquals("50%", ((TextView) row.findViewById(ResourceIds.showscoresection_percent)).getText().toString());
	}

	@Test
	public void wrongPasswordKeepsTheScreenShut() throws IOException {
		// With exam_protection on, a file with a password opens behind a prompt.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("exam_protection", true).commit();
		StartActivity a = open("Secret");
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ((ViewGroup) shadowOf(prompt).getView()).getChildAt(0)).setText("secret");
		press(AlertDialog.BUTTON_POSITIVE);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		error.onBackPressed();
		idle();
		// Back does not dismiss the error dialog; only its buttons do.
		assertTrue(error.isShowing());
		press(AlertDialog.BUTTON_POSITIVE);
		// The positive button of the error dialog closes the start screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void retryWithTheRightPasswordOpensTheScreen() throws IOException {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("exam_protection", true).commit();
		StartActivity a = open("Secret");
		// Confirming the untouched prompt gives the error dialog; its negative button offers the
		// prompt again.
		press(AlertDialog.BUTTON_POSITIVE);
		press(AlertDialog.BUTTON_NEGATIVE);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ((ViewGroup) shadowOf(prompt).getView()).getChildAt(0)).setText("Secret");
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(prompt.isShowing());
		assertFalse(a.isFinishing());
	}

	@Test
	public void deleteRemovesTheFileFromExamFiles() throws IOException {
		// The file is listed in entry_list, so delete must take it out of that list as well.
		context.getSharedPreferences("entry_list", 0).edit().putString("entries", file.getPath()).commit();
		StartActivity a = open("");
		// a saved state and a result of the file go with it
		ExamStateStore.saveState(0, 0, null, 0, 0, 0, 0, 0, 0, 0, false);
		ResultStore.addResult(context, "", "70-100", "Networks", file.getPath(), "", "", "", 0, 0, "");
		shadowOf(a).clickMenuItem(ResourceIds.startvcemenu_delete);
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(file.exists());
		ExamStateStore.reload();
		assertEquals(0, ExamStateStore.getEntries().size());
		assertEquals(0, ResultStore.getResults(context).size());
		final List<String> entries = new ArrayList<String>();
		ResultRecorder.loadEntries(context, "", false, new EntriesListener() {
			@Override
			public void onEntriesLoaded(ArrayList list) {
				entries.addAll(list);
			}
		});
		// The entry list loaded afterwards no longer holds the file.
		assertEquals(0, entries.size());
		assertEquals(a.getString(AplusCommonResourceIds.startvce_filedeleted), ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}
}
