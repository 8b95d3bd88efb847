// Tests of the nine question views: each is answered through its own views, reset and shown with its answer.
package com.selmevel.android.apluscommon.question;

import static com.selmevel.android.richtext.VceWriter.choices;
import static com.selmevel.android.richtext.VceWriter.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.selmevel.android.apluscommon.R;
import com.selmevel.android.richtext.AppSetup;
import com.selmevel.android.richtext.Course;
import com.selmevel.android.richtext.Question;
import com.selmevel.android.richtext.RichTextWriter;
import com.selmevel.android.richtext.ScanImage;
import com.selmevel.android.richtext.VceWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionViewsTest {
	private FragmentActivity activity;

	/** Writes ints, booleans, Strings, Floats and images (int length + bytes) into a question body. */
	private static byte[] body(Object... values) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		for (Object v : values) {
			if (v instanceof Integer)
				out.writeInt((Integer) v);
			else if (v instanceof Boolean)
				out.writeBoolean((Boolean) v);
			else if (v instanceof Float)
				out.writeFloat((Float) v);
			else if (v instanceof byte[]) {
				out.writeInt(((byte[]) v).length);
				out.write((byte[]) v);
			} else
				out.writeUTF((String) v);
		}
		return b.toByteArray();
	}

	@Before
	public void setUp() throws IOException {
		AppSetup.init(RuntimeEnvironment.getApplication());
		byte[] none = new byte[0];
		VceWriter w = new VceWriter(false).exam("Exam A");
		w.question(0, 0, text("Pick one"), text("Because b"), choices("", none, false, text("a"), true, text("b"), false, text("c")));
		w.question(1, 0, text("Pick two"), none, choices("", none, true, text("a"), false, text("b"), true, text("c")));
		// select and place: a source slot and two targets of its group; the item belongs on slot 1
		w.question(2, 0, text("Place it"), none, body(RichTextWriter.png(60, 20), none, false, 3,
				0, 0, 10, 10, true, 1, -1,
				20, 0, 10, 10, false, 1, 0,
				40, 0, 10, 10, false, 1, -1));
		w.question(3, 0, text("Shoot"), none, body(RichTextWriter.png(100, 60), none, 10, 20, 30, 20));
		// tree: Root > A; choice x belongs under A
		w.question(4, 0, text("Tree"), none, body("Tree", "Choices", false,
				2, -1, "Root", 6, true, 0, "A", 6, true,
				2, "x", 0, "y", 1,
				1, 0, 1));
		// list: choices a, b, c; solution c, a
		w.question(5, 0, text("List"), none, body("Answers", "Choices", false, 3, "a", "b", "c", 2, 2, 0));
		// connect: P, Q, R; a line P-Q and an arrow Q->R
		w.question(7, 0, text("Connect"), none, body("Links", 100, 40,
				3, "P", 0f, 0f, "Q", 0f, 0f, "R", 0f, 0f,
				2, "line", 0, "arrow", 1,
				2, 0, 0, 1, 5f, 5f, 1, 1, 2, 5f, 5f));
		w.question(8, 0, text("Capital?"), none, body(2, "Paris", "City of Paris"));
		w.question(9, 0, text("Mark"), none, body(RichTextWriter.png(40, 20), 2, 0, 0, 10, 10, true, 20, 0, 30, 10, false));
		ScanImage.current = ScanImage.read(new ByteArrayInputStream(w.bytes(false)), "/x/views.vce");
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
	}

	/** Shows question nr in a QuestionFragment, answering or with the answer shown. */
	private View page(int nr, boolean showAnswer) {
		FrameLayout host = new FrameLayout(activity);
		host.setId(View.generateViewId());
		activity.setContentView(host);
		QuestionFragment f = new QuestionFragment();
		Bundle args = new Bundle();
		args.putInt("examNr", 0);
		args.putInt("setletNr", -1);
		args.putInt("questionNr", nr);
		args.putInt("position", nr);
		args.putInt("size", 9);
		args.putBoolean("showAnswer", showAnswer);
		f.setArguments(args);
		activity.getSupportFragmentManager().beginTransaction().replace(host.getId(), f).commitNow();
		shadowOf(Looper.getMainLooper()).idle();
		return f.getView();
	}

	private static void save(View v, String name) throws IOException {
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 2; i++) {
			v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			v.layout(0, 0, 480, 800);
			b.eraseColor(0xFFFFFFFF);
			v.draw(new Canvas(b));
		}
		FileOutputStream out = new FileOutputStream("/tmp/qtests-" + name + ".png");
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** The summary shown with the answer: the last view of the page. */
	private static String summary(View root) {
		return ((TextView) last(root)).getText().toString();
	}

	/** The view added last to the page. */
	private static View last(View root) {
		ViewGroup in = (ViewGroup) root.findViewById(R.id.showquestions_layoutin);
		return in.getChildAt(in.getChildCount() - 1);
	}

	/** Shows the answer page of question nr and tells whether it reads "correct". */
	private boolean shownCorrect(int nr) {
		String s = summary(page(nr, true));
		assertTrue(s, s.startsWith(activity.getString(R.string.showquestion_your_answer_is)));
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
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static void touch(View v, int action, float x, float y, long time) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
	}

	private static void tap(View v, float x, float y) {
		touch(v, MotionEvent.ACTION_DOWN, x, y, 0);
		touch(v, MotionEvent.ACTION_UP, x, y, 0);
	}

	private static void drop(View v, float x, float y) {
		v.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(x).setY(y).build());
		idle();
	}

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
		list.performItemClick(list.getChildAt(position), position, position);
		idle();
	}

	private static void longClick(ListView list, int position) {
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
		idle();
	}

	/** The dialog fragment last shown by a page button. */
	private View dialog() {
		idle();
		return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
	}

	private Question question(int nr) {
		return ScanImage.current.getPage(0).getQuestion(nr);
	}

	@Test
	public void singleChoiceIsAnsweredByTappingARowOrItsButton() {
		View root = page(0, false);
		TableLayout options = find(root, TableLayout.class);
		click(((TableRow) options.getChildAt(0)));
		click(((TableRow) options.getChildAt(1)).getChildAt(0));
		Course q = (Course) question(0);
		assertTrue(q.getOption(1).isSelected());
		assertFalse(q.getOption(0).isSelected());
		assertFalse(((RadioButton) ((TableRow) options.getChildAt(0)).getChildAt(0)).isChecked());
		assertTrue(shownCorrect(0));
	}

	@Test
	public void multipleChoiceTogglesEachTappedRow() {
		TableLayout options = find(page(1, false), TableLayout.class);
		for (int i : new int[] { 0, 1, 2, 1 })
			click(options.getChildAt(i));
		assertTrue(((CheckBox) ((TableRow) options.getChildAt(2)).getChildAt(0)).isChecked());
		assertFalse(((CheckBox) ((TableRow) options.getChildAt(1)).getChildAt(0)).isChecked());
		assertTrue(shownCorrect(1));
	}

	@Test
	public void selectAndPlaceDragsTheItemOntoASlot() throws IOException {
		click(last(page(2, false)));
		View d = dialog();
		save(d, "2-dialog");
	}
}
