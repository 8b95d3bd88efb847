// Tests of the nine question views: each is answered through its own views, reset and shown with its answer.
package com.selmevel.android.apluscommon.question;

import static com.selmevel.android.richtext.VceWriter.body;
import static com.selmevel.android.richtext.VceWriter.choices;
import static com.selmevel.android.richtext.VceWriter.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.selmevel.android.apluscommon.R;
import com.selmevel.android.richtext.AppSetup;
import com.selmevel.android.richtext.Course;
import com.selmevel.android.richtext.Exhibit;
import com.selmevel.android.richtext.ImageAnswerItem;
import com.selmevel.android.richtext.PointQuestion;
import com.selmevel.android.richtext.Question;
import com.selmevel.android.richtext.QuestionModel;
import com.selmevel.android.richtext.QuestionState;
import com.selmevel.android.richtext.RichTextWriter;
import com.selmevel.android.richtext.ScanImage;
import com.selmevel.android.richtext.Selection;
import com.selmevel.android.richtext.VceWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

/**
 * Runs under Robolectric with native graphics, so views measure and draw into real bitmaps and the
 * pixel checks mean something. Each test builds a question page from the exam that setUp reads
 * into ScanImage.current, works its views, then checks the Question model behind it and usually
 * the answer page as well.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionViewsTest {
	/**
	 * Built anew for every test; each page call replaces its content view with a fresh host.
	 */
	private FragmentActivity activity;

	@Before
	public void setUp() throws IOException {
		// Runs before the exam is read and before the activity is built.
		AppSetup.init(RuntimeEnvironment.getApplication());
		// Shared empty byte array passed wherever a question leaves a part empty.
		byte[] none = new byte[0];
		// Nine questions are written, and tests find them by the order of writing, not by the
		// first argument: the question written with 7 is question(6), 8 is question(7) and 9 is
		// question(8).
		VceWriter w = new VceWriter(false).exam("Exam A");
		// Of the flagged choices only b is true, and the single-choice test expects picking b to
		// read correct.
		w.question(0, 0, text("Pick one"), text("Because b"), choices("", none, false, text("a"), true, text("b"), false, text("c")));
		// Here a and c are flagged true; the multiple-choice test ends with exactly those two
		// checked and expects a correct answer.
		w.question(1, 0, text("Pick two"), none, choices("", none, true, text("a"), false, text("b"), true, text("c")));
		// select and place: a source slot and two targets of its group; the item belongs on slot 1
		w.question(2, 0, text("Place it"), none, body(RichTextWriter.png(60, 20), none, false, 3,
				0, 0, 10, 10, true, 1, -1,
				20, 0, 10, 10, false, 1, 0,
				40, 0, 10, 10, false, 1, -1));
		// The point test scales its touches by the area's width over 100, and a point at (15, 30)
		// counts as correct while (50, 30) does not.
		w.question(3, 0, text("Shoot"), none, body(RichTextWriter.png(100, 60), none, 10, 20, 30, 20));
		// tree: Root (a long label) > A; choice x belongs under A
		w.question(4, 0, text("Tree"), none, body("Tree", "Choices", false,
				2, -1, "Root of every branch of the tree", 6, true, 0, "A", 6, true,
				2, "x", 0, "y", 1,
				1, 0, 1));
		// list: choices a, b, c; solution c, a
		w.question(5, 0, text("List"), none, body("Answers", "Choices", false, 3, "a", "b", "c", 2, 2, 0));
		// connect: P, Q, R; a line P-Q and an arrow Q->R
		w.question(7, 0, text("Connect"), none, body("Links", 100, 40,
				3, "P", 100f, 40f, "Q", 400f, 40f, "R", 400f, 240f,
				2, "line", 0, "arrow", 1,
				2, 0, 0, 1, 200f, 40f, 1, 1, 2, 400f, 140f));
		// The text test types " city of paris " and expects it to count, so the comparison ignores
		// case and surrounding spaces.
		w.question(8, 0, text("Capital?"), none, body(2, "Paris", "City of Paris"));
		// The marks test expects a touch at (5, 5) alone to be correct and an added touch at (25,
		// 5) to make it wrong.
		w.question(9, 0, text("Mark"), none, body(RichTextWriter.png(40, 20), 2, 0, 0, 10, 10, true, 20, 0, 30, 10, false));
		// A static shared by every test; the study test replaces it again with its own file, and
		// the path is only passed along with the stream.
		ScanImage.current = ScanImage.read(new ByteArrayInputStream(w.bytes(false)), "/x/views.vce");
		// setup() takes the activity through create, start and resume, so fragment transactions
		// can be committed at once.
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
	}

	/** Shows question nr in a QuestionFragment, answering or with the answer shown. */
	private View page(int nr, boolean showAnswer) {
		return page(nr, showAnswer, false);
	}

	/** In a testlet (isTestlet), positions 0 and 1 are the setlet's text and study pages. */
	private View page(int nr, boolean showAnswer, boolean testlet) {
		// A new host with a generated id per call, so an earlier page's views no longer sit in the
		// activity once this one is shown.
		FrameLayout host = new FrameLayout(activity);
		host.setId(View.generateViewId());
		activity.setContentView(host);
		QuestionFragment f = new QuestionFragment();
		Bundle args = new Bundle();
		args.putInt("examNr", 0);
		args.putInt("questionNr", nr);
		// Position follows nr, which lets the testlet case treat positions 0 and 1 as the setlet's
		// pages.
		args.putInt("position", nr);
		// Nine matches the number of questions written in setUp.
		args.putInt("size", 9);
		args.putBoolean("showAnswer", showAnswer);
		args.putBoolean("isTestlet", testlet);
		// -1 outside a testlet, setlet 0 inside one.
		args.putInt("setletNr", testlet ? 0 : -1);
		f.setArguments(args);
		// commitNow runs the transaction synchronously, so the fragment's view exists on return;
		// the idle then runs anything the fragment posted.
		activity.getSupportFragmentManager().beginTransaction().replace(host.getId(), f).commitNow();
		shadowOf(Looper.getMainLooper()).idle();
		return f.getView();
	}

	/** Lays the view out and draws it, as the screen does (the lists take their height while drawn). */
	private static void draw(View v) {
		// Uses the view's own size once it has been laid out, otherwise a 480 by 800 screen.
		int w = v.getWidth() > 0 ? v.getWidth() : 480, h = v.getHeight() > 0 ? v.getHeight() : 800;
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// Two passes: the first draw lets the lists take their height, and the second measure and
		// layout then place children with those heights.
		for (int i = 0; i < 2; i++) {
			v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			v.layout(0, 0, w, h);
			b.eraseColor(0xFFFFFFFF);
			v.draw(new Canvas(b));
		}
	}

	/** The summary shown with the answer: the last view of the page. */
	private static String summary(View root) {
		// Throws ClassCastException if the last view is not a TextView, which answer pages are
		// expected to end with.
		return ((TextView) last(root)).getText().toString();
	}

	/** The view added last to the page. */
	private static View last(View root) {
		// Pages add their views to this container, so its last child is whatever was added most
		// recently.
		ViewGroup in = (ViewGroup) root.findViewById(R.id.showquestions_layoutin);
		return in.getChildAt(in.getChildCount() - 1);
	}

	/** Tells whether the answer page reads "correct". */
	private boolean shownCorrect(View answerPage) {
		String s = summary(answerPage);
		// Fails first if the summary is not an answer verdict at all, so a missing summary cannot
		// pass as a wrong answer.
		assertTrue(s, s.startsWith(activity.getString(R.string.showquestion_your_answer_is)));
		// Correct only when the verdict prefix is followed directly by the correct string; any
		// other ending counts as wrong.
		return s.startsWith(activity.getString(R.string.showquestion_your_answer_is) + activity.getString(R.string.showquestion_correct));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(View v) {
		v.performClick();
		idle();
	}

	/** Answers yes in the confirmation dialog last shown. */
	private static void yes() {
		// Reset buttons ask first; the reset itself happens only after this positive click and the
		// idle that follows.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static void touch(View v, int action, float x, float y, long time) {
		// Down time stays 0 while the event time is given, so the connect test can time double
		// taps by passing growing times.
		v.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
	}

	private static void tap(View v, float x, float y) {
		// Down and up share time 0, so the view sees a tap with no delay, never a long press.
		touch(v, MotionEvent.ACTION_DOWN, x, y, 0);
		touch(v, MotionEvent.ACTION_UP, x, y, 0);
	}

	/** A drag that ends with a drop at (x, y) of the view. */
	private static void drop(View v, float x, float y) {
		// Drawing first lays out the page, so the drop's coordinates, relative to v, land on the
		// rows and slots the test expects.
		draw(v.getRootView());
		// Only started and drop are sent, with no entered or location events between them.
		v.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build());
		v.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(x).setY(y).build());
		idle();
	}

	/**
	 * Depth-first, the view itself before its children in order; returns the first match, or null
	 * when there is none.
	 */
	private static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null)
					return t;
			}
		return null;
	}

	private static void itemClick(ListView list, int position) {
		// The list only creates its row views during layout, so it is drawn first;
		// getChildAt(position) equals the adapter position because these lists are never scrolled.
		draw(list.getRootView());
		list.performItemClick(list.getChildAt(position), position, position);
		idle();
	}

	private static void longClick(ListView list, int position) {
		draw(list.getRootView());
		// Calls the long-click listener directly, which starts the drag; throws
		// NullPointerException if the list has none.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
		idle();
	}

	/** The dialog fragment last shown by a page button. */
	private View dialog() {
		// The page button shows the dialog through a transaction, so the looper is idled before
		// looking it up by its tag.
		idle();
		return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
	}

	private Question question(int nr) {
		// Page 0 is the one exam written in setUp; nr counts questions in writing order.
		return ScanImage.current.getPage(0).getQuestion(nr);
	}

	@Test
	public void singleChoiceIsAnsweredByTappingARowOrItsButton() {
		View root = page(0, false);
		TableLayout options = find(root, TableLayout.class);
		// Tapping row 0 and then row 1's radio button leaves only option 1 selected: the second
		// pick clears the first.
		click(((TableRow) options.getChildAt(0)));
		click(((TableRow) options.getChildAt(1)).getChildAt(0));
		Course q = (Course) question(0);
		assertTrue(q.getOption(1).isSelected());
		assertFalse(q.getOption(0).isSelected());
		assertFalse(((RadioButton) ((TableRow) options.getChildAt(0)).getChildAt(0)).isChecked());
		assertTrue(shownCorrect(page(0, true)));
	}

	@Test
	public void multipleChoiceTogglesEachTappedRow() {
		TableLayout options = find(page(1, false), TableLayout.class);
		// Taps 0, 1, 2 and 1 again: row 1 is checked then unchecked, leaving a and c, the two
		// flagged choices.
		for (int i : new int[] { 0, 1, 2, 1 })
			click(options.getChildAt(i));
		assertTrue(((CheckBox) ((TableRow) options.getChildAt(2)).getChildAt(0)).isChecked());
		assertFalse(((CheckBox) ((TableRow) options.getChildAt(1)).getChildAt(0)).isChecked());
		assertTrue(shownCorrect(page(1, true)));
	}

	@Test
	public void selectAndPlaceDragsTheItemOntoASlot() {
		// The page's last view opens the placement dialog when clicked.
		click(last(page(2, false)));
		View d = dialog();
		PlacementLayout slots = find(d, PlacementLayout.class);
		Exhibit q = (Exhibit) question(2);
		// In this layout child i + 1 shows slot i: the touch picks the item up from slot 0 (child
		// 1) and the drop puts it on slot 1 (child 2).
		touch(slots.getChildAt(1), MotionEvent.ACTION_DOWN, 1, 1, 0);
		drop(slots.getChildAt(2), 1, 1);
		assertEquals(0, q.getSlot(1).getItem());
		assertEquals(-1, q.getSlot(0).getItem());
		assertTrue(q.isCorrect());
		click(d.findViewById(R.id.alertdialog_reset));
		yes();
		// Reset returns the item to its source, slot 0.
		assertEquals(0, q.getSlot(0).getItem());
		// placed on the other slot: answered, but wrong
		touch(slots.getChildAt(1), MotionEvent.ACTION_DOWN, 1, 1, 0);
		// Child 3 is slot 2, the other target.
		drop(slots.getChildAt(3), 1, 1);
		// OK closes the dialog with the wrong placement kept.
		click(d.findViewById(R.id.alertdialog_ok));
		assertFalse(shownCorrect(page(2, true)));
	}

	@Test
	public void pointAndShootSetsThePointWhereTouched() {
		click(last(page(3, false)));
		View d = dialog();
		FixedSizeLayout area = find(d, FixedSizeLayout.class);
		PointQuestion q = (PointQuestion) question(3);
		// Converts pixels of the 100-wide picture to view pixels, since the area is scaled to fit
		// the dialog.
		float scale = area.getWidth() / 100f;
		touch(area, MotionEvent.ACTION_DOWN, 50 * scale, 30 * scale, 0);
		// The point follows the finger: at (50, 30) it is not yet correct, and moving to (15, 30)
		// and lifting there sets the point's x to 15.
		assertFalse(q.isCorrect());
		touch(area, MotionEvent.ACTION_MOVE, 15 * scale, 30 * scale, 0);
		touch(area, MotionEvent.ACTION_UP, 15 * scale, 30 * scale, 0);
		assertEquals(15, q.getPointX());
		assertTrue(q.isCorrect());
		click(d.findViewById(R.id.alertdialog_reset));
		yes();
		assertFalse(q.isComplete());
		// Reset hides the marker view as well as clearing the model's point.
		assertEquals(View.INVISIBLE, find(area, MarkerView.class).getVisibility());
		tap(area, 15 * scale, 30 * scale);
		click(d.findViewById(R.id.alertdialog_ok));
		assertTrue(shownCorrect(page(3, true)));
	}

	@Test
	public void treeTakesChoicesByMoveButtonAndByDrag() {
		View root = page(4, false);
		ListView choices = (ListView) root.findViewById(R.id.q4_choices_list);
		ListView tree = (ListView) root.findViewById(R.id.q4_tree_list);
		QuestionState q = (QuestionState) question(4);
		// x under A by taps and the move button
		itemClick(choices, 0);
		itemClick(tree, 1);
		click(root.findViewById(R.id.q4_moveto_btn));
		assertTrue(q.isCorrect());
		assertEquals(3, tree.getAdapter().getCount());
		// y dropped between two rows moves nothing
		longClick(choices, 0);
		// The bottom edge of row 0 lies between Root and A, which is no drop target.
		drop(tree, 5, tree.getChildAt(0).getBottom());
		assertEquals(3, tree.getAdapter().getCount());
		// y dragged onto Root, then dragged back to the choices
		longClick(choices, 0);
		// (5, 5) falls inside Root, so y goes under it and the answer turns wrong.
		drop(tree, 5, 5);
		assertFalse(q.isCorrect());
		// Row 3 is y, below Root, A and x.
		longClick(tree, 3);
		drop(choices, 5, 5);
		assertTrue(q.isCorrect());
		click(root.findViewById(R.id.showquestion_reset));
		yes();
		assertFalse(q.isComplete());
		// After reset the tree answer is incomplete, so the answer page reads wrong.
		assertFalse(shownCorrect(page(4, true)));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void treeAnswerImageHoldsItsLongestLabel() {
		// xhdpi scales the labels up, which makes the long Root label the one most likely to run
		// past the image.
		TextView answer = (TextView) last(page(4, true));
		Spanned text = (Spanned) answer.getText();
		Bitmap b = ((BitmapDrawable) text.getSpans(0, text.length(), ImageSpan.class)[0].getDrawable()).getBitmap();
		// the column just inside the frame on the right stays white: no label runs into it
		for (int y = 1; y < b.getHeight() - 2; y++)
			assertEquals(Color.WHITE, b.getPixel(b.getWidth() - 3, y));
	}

	@Test
	public void listIsBuiltWithMoveButtonsAndDrags() {
		View root = page(5, false);
		ListView choices = (ListView) root.findViewById(R.id.q5_choices_list);
		ListView answers = (ListView) root.findViewById(R.id.q5_answers_list);
		Selection q = (Selection) question(5);
		// c, then a into the answers
		itemClick(choices, 2);
		click(root.findViewById(R.id.q5_moveto_btn));
		itemClick(choices, 0);
		click(root.findViewById(R.id.q5_moveto_btn));
		assertTrue(q.isCorrect());
		// down and up again
		itemClick(answers, 0);
		// Answer c moved down gives [0, 2]; the move-up button then restores [2, 0].
		click(root.findViewById(R.id.q5_movedown_btn));
		assertEquals(Arrays.asList(0, 2), q.getAnswerIds());
		click(root.findViewById(R.id.q5_moveup_btn));
		// b dragged in before a, then dragged back out
		longClick(choices, 0);
		drop(answers, 5, answers.getChildAt(1).getTop() + 5);
		assertEquals(Arrays.asList(2, 1, 0), q.getAnswerIds());
		// Row 1 is b, and dropping it on the choices removes it, giving [2, 0] again.
		longClick(answers, 1);
		drop(choices, 5, 5);
		assertTrue(q.isCorrect());
		click(root.findViewById(R.id.showquestion_reset));
		yes();
		assertFalse(q.isComplete());
		// Reset gives all three choices back to the choices list.
		assertEquals(3, choices.getAdapter().getCount());
		// with the answer shown the lists are not offered
		View review = page(5, true);
		// Reset left the answers empty, so the answer page reads wrong.
		assertFalse(shownCorrect(review));
		assertNull(review.findViewById(R.id.q5_answers_list));
	}

	/** Taps the objects from and to, then palette label answer, on the connect canvas. */
	private static void link(ConnectCanvasView canvas, int from, int to, int answer) {
		// Taps the centres of the two objects' bounds and then of the palette label, reading these
		// bounds from fields of the canvas's owner.
		for (RectF r : new RectF[] { ((ObjectNode) canvas.owner.nodes.get(from)).bounds, ((ObjectNode) canvas.owner.nodes.get(to)).bounds,
				((ConnectionNode) canvas.owner.answers.get(answer)).bounds })
			tap(canvas, r.centerX(), r.centerY());
	}

	@Test
	public void connectLinksTappedObjectsWithAPaletteLabel() {
		View root = page(6, false);
		ConnectCanvasView canvas = find(root, ConnectCanvasView.class);
		QuestionModel q = (QuestionModel) question(6);
		// P to Q with the line, then R to Q with the arrow, which points the wrong way for the
		// solution's arrow from Q to R.
		link(canvas, 0, 1, 0);
		link(canvas, 2, 1, 1);
		assertFalse(q.isCorrect());
		// a double tap on the arrow's label turns it round
		RectF label = canvas.owner.links.get(1).bounds;
		// Downs at 0 and 100 ms, ups at 50 and 150 ms: two taps close enough to count as a double
		// tap.
		for (int t = 0; t < 200; t += 100) {
			touch(canvas, MotionEvent.ACTION_DOWN, label.centerX(), label.centerY(), t);
			touch(canvas, MotionEvent.ACTION_UP, label.centerX(), label.centerY(), t + 50);
		}
		assertTrue(q.isCorrect());
		// a long press on a label takes the link away
		touch(canvas, MotionEvent.ACTION_DOWN, label.centerX(), label.centerY(), SystemClock.uptimeMillis());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(canvas, MotionEvent.ACTION_UP, label.centerX(), label.centerY(), SystemClock.uptimeMillis());
		// Only the line from P to Q remains.
		assertEquals(1, q.getLinks().size());
		// an object dragged keeps its new place
		RectF p = ((ObjectNode) canvas.owner.nodes.get(0)).bounds;
		// The model's x before the drag, compared after the drag and again after reset.
		float x = q.getItems().get(0).getX();
		touch(canvas, MotionEvent.ACTION_DOWN, p.centerX(), p.centerY(), 0);
		touch(canvas, MotionEvent.ACTION_MOVE, p.centerX() + 30, p.centerY(), 0);
		touch(canvas, MotionEvent.ACTION_UP, p.centerX() + 30, p.centerY(), 0);
		assertTrue(q.getItems().get(0).getX() > x);
		click(root.findViewById(R.id.showquestion_reset));
		yes();
		assertTrue(q.getLinks().isEmpty());
		// Reset puts the object back exactly where it was.
		assertEquals(x, q.getItems().get(0).getX(), 0f);
		// Tapping Q first gives the line and then the arrow from Q to R, so tapping order sets the
		// arrow's direction.
		link(canvas, 1, 0, 0);
		link(canvas, 1, 2, 1);
		assertTrue(shownCorrect(page(6, true)));
	}

	@Test
	public void textAnswerIsTyped() {
		EditText field = find(page(7, false), EditText.class);
		// Setting the text alone updates the model, with no button press.
		field.setText(" city of paris ");
		assertTrue(question(7).isCorrect());
		View root = page(7, true);
		assertTrue(shownCorrect(root));
		// On the answer page the field is shown but cannot be edited.
		assertFalse(find(root, EditText.class).isEnabled());
	}

	@Test
	public void imageMarksToggleWhereTouched() {
		View root = page(8, false);
		// the header's reset button gets its room beside the star
		draw(root.getRootView());
		assertTrue(root.findViewById(R.id.showquestion_reset).getWidth() > 0);
		ImageView image = (ImageView) last(root);
		ImageAnswerItem q = (ImageAnswerItem) question(8);
		// Converts pixels of the 40-wide image to view pixels.
		float scale = image.getWidth() / 40f;
		// Each down toggles a mark at that point: (5, 5) alone is correct, and adding (25, 5)
		// makes the answer wrong.
		touch(image, MotionEvent.ACTION_DOWN, 5 * scale, 5 * scale, 0);
		assertTrue(q.isCorrect());
		touch(image, MotionEvent.ACTION_DOWN, 25 * scale, 5 * scale, 0);
		assertFalse(q.isCorrect());
		click(root.findViewById(R.id.showquestion_reset));
		yes();
		assertFalse(q.isComplete());
		// After reset a single touch at (5, 5) is correct again.
		touch(image, MotionEvent.ACTION_DOWN, 5 * scale, 5 * scale, 0);
		assertTrue(shownCorrect(page(8, true)));
	}

	@Test
	public void studyFileShowsTheSetletTextAndItsTestletsInTabs() throws IOException {
		byte[] none = new byte[0];
		// VceWriter(true) writes a study file with one setlet, two testlets and one question;
		// "Details" has the items One and Two.
		ScanImage.current = ScanImage.read(new ByteArrayInputStream(new VceWriter(true).exam("S")
				.setlet("Case", 0, true, text("Intro text"))
				.testlet("Overview", text("Overview text"))
				.testlet("Details", none, "One", text("Item one text"), "Two", text("Item two text"))
				.question(0, 0, text("Q"), none, choices("", none, true, text("a"))).bytes(false)), "/x/study.vce");
		// Position 0 of a testlet shows the setlet's text as the first view of the page.
		ViewGroup in = (ViewGroup) page(0, false, true).findViewById(R.id.showquestions_layoutin);
		assertTrue(((TextView) in.getChildAt(0)).getText().toString().contains("Intro text"));
		// Position 1 is the study page, with a tab per testlet plus one for all.
		View root = page(1, false, true);
		// a tab per testlet and one with them all (Robolectric's TabHost keeps the tabs by tag)
		ShadowTabHost tabs = shadowOf(find(root, TabHost.class));
		// The all tab shows the items' text too, so it is checked for item two's text.
		for (String[] tab : new String[][] { { "Overview", "Overview text" }, { activity.getString(R.string.study_all), "Item two text" } }) {
			ShadowTabHost.ShadowTabSpec spec = Shadow.extract(tabs.getSpecByTag(tab[0]));
			ViewGroup content = (ViewGroup) root.findViewById(spec.getContentViewId());
			assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains(tab[1]));
		}
		RadioGroup items = (RadioGroup) root.findViewById(R.id.study_tabitems_rg);
		// The item text view is the second child of the radio group's grandparent.
		TextView text = (TextView) ((ViewGroup) items.getParent().getParent()).getChildAt(1);
		assertTrue(text.getText().toString().contains("Item one text"));
		// Checking the second radio button swaps that text to item two's.
		click(items.getChildAt(1));
		assertTrue(text.getText().toString().contains("Item two text"));
	}
}
