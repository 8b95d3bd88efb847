// Base of the question views: builds one question page (text, answer views, buttons, summary, explanation) in its constructor.
package com.selmevel.android.apluscommon.question;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.richtext.PointQuestion;
import com.selmevel.android.richtext.Question;
import com.selmevel.android.richtext.ScanImage;
import com.selmevel.android.util.AppUtils;

/**
 * The page is built top to bottom in the showquestions_layoutin RelativeLayout: each view is placed
 * BELOW the view whose id is in lastViewId, then becomes lastViewId itself. The hooks run inside
 * this constructor, so subclass field initialisers run after them.
 */
abstract class BaseQuestionView implements SpannedTextSink {

	/**
	 * Taken from the container, so every added view is built with the container's context.
	 */
	final Context context;

	final View rootView;

	/**
	 * Parent of every view this class and its subclasses add; the BELOW rules work only because it
	 * is a RelativeLayout.
	 */
	final RelativeLayout container;

	/**
	 * Id of the view added last; the next view goes below it.
	 */
	int lastViewId;

	/**
	 * True when the answer is shown: the views are read-only and the summary follows them.
	 */
	final boolean reviewMode;

	/**
	 * False while createViews runs for the first time, true afterwards.
	 */
	boolean built;

	final CharSequence lineBreak = "\n";

	/**
	 * The header's action button, set by setupActionButton.
	 */
	Button actionButton;

	private final Question question;

	/**
	 * Texts still being converted in the background; the progress indicator shows while above 0.
	 */
	private int loadingCount;

	/**
	 * showAnswer turns on review mode, and solutionView leaves the verdict out of the summary.
	 * examNr, setletNr and questionNr locate the question in ScanImage.current, which must be set
	 * before construction.
	 */
	BaseQuestionView(boolean showAnswer, boolean solutionView, View rootView, int position, int examNr, int setletNr, int questionNr) {
		this.reviewMode = showAnswer;
		this.rootView = rootView;
		container = (RelativeLayout) rootView.findViewById(ResourceIds.showquestions_layoutin);
		context = container.getContext();

		// Same lookup as QuestionFragment.getCurrentQuestion: study-format exams hold the
		// questions in setlets.
		ScanImage exam = ScanImage.current;
		question = exam.isEncrypted() ?
				exam.getPage(examNr).getSubsection(setletNr).getQuestion(questionNr) :
				exam.getPage(examNr).getQuestion(questionNr);

		TextView text = new TextView(context);
		text.setMovementMethod(LinkMovementMethod.getInstance());
		text.setPadding(0, 0, 0, 12);
		// The question text gets no BELOW rule, so it sits at the top and anchors everything else.
		text.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// A generated id lets the next view be placed below this one.
		lastViewId = AppUtils.generateViewId();
		text.setId(lastViewId);
		container.addView(text);
		SpannedContent.appendAsync(question.getDocument(), text);

		// The hooks run in this fixed order. built turns true between createViews and addButtons,
		// so code that runs again later can tell the first build apart.
		prepareData();
		createViews();
		built = true;
		addButtons();

		if (reviewMode) {
			TextView summary = new TextView(context);
			summary.setMovementMethod(LinkMovementMethod.getInstance());
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Anchors below whatever was added last, the buttons or the answer views.
			lp.addRule(RelativeLayout.BELOW, lastViewId);
			lp.setMargins(0, 12, 0, 0);
			summary.setLayoutParams(lp);
			lastViewId = AppUtils.generateViewId();
			summary.setId(lastViewId);
			// solutionView is passed as noVerdict, so the solution view shows only the correct
			// answer.
			summary.setText(buildAnswerText(solutionView));
			container.addView(summary);
			// The explanation is appended below the summary once converted; none appends nothing.
			SpannedContent.appendAsync(question.getExplanation(), summary);
		}
	}

	Question getQuestion() {
		return question;
	}

	/**
	 * Reads the data the views need; runs first.
	 */
	protected void prepareData() {
	}

	/**
	 * Adds the answer views below lastViewId.
	 */
	protected void createViews() {
	}

	/**
	 * Adds the buttons; runs after createViews.
	 */
	protected void addButtons() {
	}

	/**
	 * The summary shown with the answer: the verdict unless noVerdict, then the correct answer.
	 */
	protected SpannableStringBuilder buildAnswerText(boolean noVerdict) {
		// The base summary is empty, so only the explanation appears unless a subclass overrides
		// this.
		return new SpannableStringBuilder();
	}

	@Override
	public void showSpannedText(View v, Spanned result, boolean ready) {
		setColoredText(v, result, ready);
	}

	/**
	 * Sets converted text on a TextView; if the spans fail, the plain text is set. ready marks the
	 * last text expected for the view and ends its loading.
	 */
	public void setColoredText(View t, Spanned a, boolean ready) {
		TextView view = (TextView) t;
		// A mutable copy lets clearSpans strip the spans without touching the caller's text.
		SpannableStringBuilder tmp = new SpannableStringBuilder(a);
		try {
			view.setText(tmp);
		} catch (Exception e) {
			tmp.clearSpans();
			view.setText(tmp);
		}
		view.invalidate();
		// Only the last part ends the loading; earlier parts leave the count as it is.
		if (ready) {
			setLoading(false);
		}
	}

	/**
	 * Counts texts being loaded; the page's progress indicator shows while any is pending.
	 */
	void setLoading(boolean loading) {
		// Each setLoading(true) needs one matching false. Two pending texts give 2; the first one
		// ready leaves 1 and the indicator stays; the second gives 0 and hides it.
		loadingCount += loading ? 1 : -1;
		rootView.findViewById(ResourceIds.showquestion_progress).setVisibility(loadingCount > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows the separator before the header's action button.
	 */
	void setButtonBarVisible(boolean visible) {
		rootView.findViewById(ResourceIds.showquestion_resetsep).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Sets up the header's action button with a text and a left icon; the caller adds the listener
	 * to actionButton.
	 */
	void setupActionButton(boolean visible, int textRes, int iconRes) {
		actionButton = (Button) rootView.findViewById(ResourceIds.showquestion_reset);
		actionButton.setText(textRes);
		actionButton.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
		actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Draws a 3 px rectangle outline from (l, t) to (r, b).
	 */
	void drawMark(Canvas canvas, int color, int l, int t, int r, int b) {
		// A new Paint each call, so no stroke settings leak between calls.
		Paint p = new Paint();
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(3);
		p.setColor(color);
		canvas.drawRect(l, t, r, b, p);
	}

	/**
	 * Fills the area half transparent in the colour and frames it.
	 */
	void drawHighlight(Canvas canvas, int color, int x, int y, int w, int h) {
		Paint p = new Paint();
		p.setColor(color);
		// Alpha 96 of 255 is about 38% opaque and replaces any alpha in the colour.
		p.setAlpha(96);
		canvas.drawRect(x, y, x + w, y + h, p);
		drawMark(canvas, color, x, y, x + w, y + h);
	}

	/**
	 * Draws the pointer at the point question's shot, green inside the area (x, y, w, h) and red
	 * outside; nothing without a shot.
	 */
	void drawMarker(Canvas canvas, int x, int y, int w, int h) {
		// Valid only for PointQuestion pages, otherwise the cast throws.
		PointQuestion q = (PointQuestion) getQuestion();
		if (q.isComplete()) {
			int px = q.getPointX(), py = q.getPointY();
			// Half-open bounds: with x 10 and w 20, shots at 10 through 29 are inside and a shot
			// at 30 is outside.
			boolean inside = px >= x && px < x + w && py >= y && py < y + h;
			drawPointer(canvas, px, py, inside ? Color.rgb(0, 128, 0) : Color.rgb(192, 0, 0));
		}
	}

	/**
	 * Draws an arrow pointer whose tip is at (x, y), as the point-and-shoot marker.
	 */
	static void drawPointer(Canvas canvas, float x, float y, int color) {
		Path path = new Path();
		// Offsets are pixels from the tip: down the left edge, out to the tail and back to the
		// head.
		path.moveTo(x, y);
		path.lineTo(x, y + 24);
		path.lineTo(x + 7, y + 18);
		path.lineTo(x + 12, y + 28);
		path.lineTo(x + 16, y + 26);
		path.lineTo(x + 11, y + 16);
		path.lineTo(x + 19, y + 16);
		path.close();
		// The arrow is filled in the colour first, then drawn again with the same path in white
		// using the default hairline stroke.
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		canvas.drawPath(path, p);
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.WHITE);
		canvas.drawPath(path, p);
	}
}
