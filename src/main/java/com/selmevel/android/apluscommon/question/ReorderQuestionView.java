/*
 * Shows a reorder question, where the user builds an ordered list of answers either from a
 * separate list of choices or, for reorder-only questions, by reordering a given list. prepareData
 * must run before createViews, because the answers adapter is built on allIndices, which
 * prepareData creates. refreshLists then keeps allIndices, choiceIndices and choiceTexts in step
 * with the Selection question. Every listener in this package changes the question and then calls
 * refreshLists or updateButtons. The drag listeners share state through draggedAnswerId and
 * draggedChoiceId, where -1 means no drag. buildAnswerText renders the solution order into a
 * bitmap for the answer text.
 */
package com.selmevel.android.apluscommon.question;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.LayoutIds;
import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.apluscommon.objects.VListView;
import com.selmevel.android.richtext.Selection;

import java.util.ArrayList;

/**
 * Question view for Reorder question type.
 */
@SuppressLint("InflateParams")
public class ReorderQuestionView extends QuestionAnswerView {

	/**
	 * Inflated in createViews from one of three layouts, chosen by reorder-only and portrait.
	 */
	private ViewGroup root;
	
	private ImageButton moveUpButton;
	private ImageButton moveDownButton;
	
	/**
	 * Both move buttons are set only for questions that are not reorder-only; refreshLists and
	 * updateButtons touch them only in that case.
	 */
	private Button moveToButton;
	private Button moveFromButton;
	
	private AnswerAdapter answersAdapter;
	/**
	 * Created only for questions that are not reorder-only, as is choicesList.
	 */
	private ItemAdapter choicesAdapter;
	
	VListView answersList;
	VListView choicesList;
	
	/**
	 * Entry k here is the text of the choice whose index is entry k of choiceIndices; the two
	 * lists are always filled together.
	 */
	ArrayList choiceTexts;
	/**
	 * Positions 0 to answerCount-1, used as the answers adapter's backing list. It is cleared and
	 * refilled in place, because ArrayAdapter keeps the list it was given.
	 */
	ArrayList allIndices;
	ArrayList choiceIndices;
	
	/**
	 * Id of the answer, or below that the choice, being dragged, or -1 for none. The long-click
	 * listeners set these and the drop handlers reset them.
	 */
	int draggedAnswerId = -1;
	int draggedChoiceId = -1;
	
	/**
	 * True only in portrait when the question is not reorder-only. It picks the layout in
	 * createViews.
	 */
	private boolean portrait;
	
	ReorderQuestionView(boolean showAnswer,
			boolean solutionView,
			View rootView,
			int position,
			int examNr,
			int setletNr,
			int questionNr) {
		super(showAnswer, solutionView, rootView,
				position, examNr,
				setletNr, questionNr);
	}
	
	/**
	 * Background for the choices list while an answer is dragged over it; normalBackgroundRes
	 * restores it.
	 */
	static final int hoverShapeRes = DrawableResources.showquestions_listview_item_hover_shape;
	static final int normalBackgroundRes = DrawableResources.q4list;
	
	/**
	 * Refreshes the answers and choices lists.
	 */
	final void refreshLists() {
		Selection q = (Selection) getQuestion();
		// Refilled in place rather than replaced, so the answers adapter sees the new count.
		allIndices.clear();
		
		// With 3 answers this yields [0, 1, 2]; rows look up the answer id by position.
		for (int i = 0; i < q.getAnswerCount(); i++) {
			allIndices.add(i);
		}
		
		if (!q.isReorderOnly()) {
			choiceIndices.clear();
			choiceTexts.clear();
			
			// Choices already used as answers are left out. For example, with choices 0 to 3 and
			// answer ids [2, 0], the choices list shows 1 and 3.
			for (int i = 0; i < q.getChoiceCount(); i++) {
				if (!q.getAnswerIds().contains(i)) {
					choiceIndices.add(i);
					choiceTexts.add(q.getChoiceText(i));
				}
			}
			
			// Both buttons stay off after a change until updateButtons runs again, for example
			// when a row is tapped or the selected answer's row is redrawn.
			moveFromButton.setEnabled(false);
			moveToButton.setEnabled(false);
			
			choicesAdapter.notifyDataSetChanged();
			// The lists fit their new item counts when next drawn.
			choicesList.markHeightDirty();
		}
		
		answersAdapter.notifyDataSetChanged();
		answersList.markHeightDirty();
		
		// Highlights are cleared only when there is a choices list; in reorder-only mode the
		// answer highlight is kept.
		if (!q.isReorderOnly()) {
			answersList.clearHighlight();
			choicesList.clearHighlight();
		}
	}
	
	/**
	 * Updates button state (on / off)
	 */
	final void updateButtons() {
		Selection q = (Selection) getQuestion();
		// A selection counts only when its id is above -1.
		boolean answerSel = (q.getSelectedAnswer() > -1);
		boolean choiceSel = (q.getSelectedChoice() > -1);
		boolean canUp = false;
		boolean canDown = false;
		
		// Up and down need a selected answer and at least two answers. For example, with answer
		// ids [4, 1, 7] and 1 selected, currPos is 1 and both are on; with 7 selected, only up is
		// on.
		if (answerSel && q.getAnswerCount() > 1) {
			int currPos = q.getAnswerIds().indexOf(q.getSelectedAnswer());
			canUp = (currPos > 0);
			canDown = (currPos < q.getAnswerIds().size() - 1); 
		}
		
		if (!q.isReorderOnly()) {
			moveToButton.setEnabled(choiceSel);
			moveFromButton.setEnabled(answerSel);
		}
		
		moveUpButton.setEnabled(canUp);
		moveDownButton.setEnabled(canDown);
	}
	
	@Override
	protected void prepareData() {
		Selection q = (Selection) getQuestion();
		// Always false for reorder-only questions, whatever the orientation, since they use their
		// own layout.
		portrait = DisplayUtil.isPortrait(context) && !q.isReorderOnly();
		
		// Reorder-only questions preselect answer id 0 when none is selected (-1); other questions
		// preselect choice 0 instead.
		if (q.isReorderOnly() && q.getSelectedAnswer() == -1) {
			q.setSelectedAnswer(0);
		}
		
		if (!q.isReorderOnly() && q.getSelectedChoice() == -1) {
			q.setSelectedChoice(0);
		}
		
		// These are the list instances the adapters keep; refreshLists later refills the same
		// objects.
		allIndices = new ArrayList<Integer>();
		for (int i = 0; i < q.getAnswerCount(); i++) {
			allIndices.add(i);
		}
		
		choiceIndices = new ArrayList<Integer>();
		choiceTexts = new ArrayList();
		for (int i = 0; i < q.getChoiceCount(); i++) {
			if (!q.getAnswerIds().contains(i)) {
				choiceIndices.add(i);
				choiceTexts.add(q.getChoiceText(i));
			}
		}
	}

	@Override
	protected SpannableStringBuilder buildAnswerText(boolean isSolutionView) {
		Selection q = (Selection) getQuestion();
		SpannableStringBuilder result = new SpannableStringBuilder();
		
		// Start of the next size span; it stays 0 in solution view, so the span then covers the
		// answer header from the start of the text.
		int correctnessStart = 0;
		
		// Outside solution view, the text opens with a label and a verdict: green for a correct
		// answer, red for an incorrect one.
		if (!isSolutionView) {
			result.append(context.getText(AplusCommonResourceIds.showquestion_your_answer_is));
			result.setSpan(
					new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			correctnessStart = result.length();
			
			ForegroundColorSpan colorSpan;
			
			if (q.isCorrect()) {
				result.append(context.getText(AplusCommonResourceIds.showquestion_correct));
				colorSpan = new ForegroundColorSpan(Color.rgb(0, 128, 0));
			}
			else {
				result.append(context.getText(AplusCommonResourceIds.showquestion_incorrect));
				colorSpan = new ForegroundColorSpan(Color.rgb(192, 0, 0));
			}
			
			result.setSpan(
					new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true),
					correctnessStart, result.length(),	Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			result.setSpan(
					colorSpan,
					correctnessStart, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			// Moved past the verdict, so the next size span starts at the line break that follows
			// it, not over the coloured text.
			correctnessStart = result.length();
			result.append(lineBreak);
		}
		
		result.append(context.getText(AplusCommonResourceIds.answer));
		result.append(lineBreak);
		result.setSpan(
				new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true),
				correctnessStart, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		int choiceElemStart = result.length();
		
		// Uses the same title rule as the list header in createViews.
		if (q.isReorderOnly()) {
			result.append(q.getChoicesTitle());
		}
		else {
			result.append(q.getAnswersTitle());
		}
		
		// The title line is bold, at the standard text size and indented 50 px.
		result.append(":" + lineBreak);
		
		result.setSpan(
				new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true),
				choiceElemStart, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		result.setSpan(
				new StyleSpan(android.graphics.Typeface.BOLD),
				choiceElemStart, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		result.setSpan(
				new LeadingMarginSpan.Standard(50),
				choiceElemStart, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		choiceElemStart = result.length();
		
		// Screen width in pixels, used to size the rendered list.
		float width = DisplayUtil.getScreenSize(context).x;
		
		StringBuilder b = new StringBuilder();
		
		// Each choice in the solution order becomes a "- text" line followed by an empty line.
		for (int i : q.getSolutionOrder()) {
			b.append("- ");
			b.append(q.getChoiceText(i)).append(lineBreak).append(lineBreak);
		}
		
		// Removes only the final character of the list text; skipped when the solution order is
		// empty.
		if (b.length() > 0) {
			b.delete(b.length() - 1, b.length());
		}
		
		// Render the list through an EditText into a framed bitmap shown as an image span
		EditText t = new EditText(context);
		t.setText(b);
		// The width is exactly 75% of the screen and the height is unbounded; for example, a 1080
		// px screen gives 810 px and the height fits every wrapped line. layout is needed before
		// draw.
		t.measure(
				View.MeasureSpec.makeMeasureSpec((int) (width * 0.75), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		t.layout(0, 0, t.getMeasuredWidth(), t.getMeasuredHeight());
		
		// The bitmap is at least half the screen wide, and 10 px shorter than the measured text
		// height.
		Bitmap bitmap = Bitmap.createBitmap(
				(int) Math.max(t.getMeasuredWidth(), width / 2f),
				t.getMeasuredHeight() - 10, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL_AND_STROKE);
		p.setColor(Color.WHITE);
		// A white fill, inset by one pixel, is drawn under the text, and a 1 px black frame is
		// drawn on the outer edge after it.
		canvas.drawRect(1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2, p);
		t.draw(canvas);
		
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.BLACK);
		canvas.drawRect(0, 0, bitmap.getWidth() - 1, bitmap.getHeight() - 1, p);
		
		// A single space carries the image span, so the bitmap takes one character slot, indented
		// 50 px like the title.
		SpannableString bitmapSpan = new SpannableString(" ");
		bitmapSpan.setSpan(
				new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM),
				0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		bitmapSpan.setSpan(
				new LeadingMarginSpan.Standard(50),
				0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		result.append(bitmapSpan);
		result.append(lineBreak);
		
		return result;
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected void createViews() {
		super.createViews();
		Selection q = (Selection) getQuestion();
		
		// The built flag keeps repeated calls from inflating and adding the layout twice. With the
		// answer shown the lists are left out, as in the other views, so the answer stays as scored.
		if (!built && !reviewMode) {
			// Three layouts: one for reorder-only questions, a portrait one with choices, and a
			// default one with choices.
			if (q.isReorderOnly())
				root = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.showquestions_question5_reorder, null);
			else if (portrait)
				root = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.showquestions_question5_portrait, null);
			else
				root = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.showquestions_question5, null);
			
			TextView tx = (TextView) root.findViewById(ResourceIds.q5_answers_title);
			
			if (q.isReorderOnly())
				tx.setText(q.getChoicesTitle());
			else {
				tx.setText(q.getAnswersTitle());
				
				tx = (TextView) root.findViewById(ResourceIds.q5_choices_title);
				tx.setText(q.getChoicesTitle());
			}
			
			setButtonBarVisible(true);
			
			// The action button becomes a reset that asks for confirmation before clearing all
			// answers.
			setupActionButton(true, AplusCommonResourceIds.reset, DrawableResources.icon_revert);
			actionButton.setOnClickListener(new ResetClickListener2(this));
			
			if (!q.isReorderOnly()) {
				moveToButton = (Button) root.findViewById(ResourceIds.q5_moveto_btn);
				moveToButton.setOnClickListener(new MoveToClickListener2(this));
				
				moveFromButton = (Button) root.findViewById(ResourceIds.q5_movefrom_btn);
				moveFromButton.setOnClickListener(new MoveFromClickListener2(this));
			}
			
			moveUpButton = (ImageButton) root.findViewById(ResourceIds.q5_moveup_btn);
			// Up and down start disabled; updateButtons turns them on once the selected answer's
			// row is drawn.
			moveUpButton.setEnabled(false);
			moveUpButton.setOnClickListener(new MoveUpClickListener(this));
			
			moveDownButton = (ImageButton) root.findViewById(ResourceIds.q5_movedown_btn);
			moveDownButton.setEnabled(false);
			moveDownButton.setOnClickListener(new MoveDownClickListener(this));
			
			answersList = (VListView) root.findViewById(ResourceIds.q5_answers_list);

			// The list-level drag listener handles drops that land on the list rather than on a
			// row.
			AnswerDragListener aDrag = new AnswerDragListener(this);
			AnswerClickListener aClk = new AnswerClickListener(this);
			AnswerLongClickListener aLClk = new AnswerLongClickListener(this);
			
			answersAdapter = new AnswerAdapter(this, context);
			
			answersList.setOnDragListener(aDrag);
			answersList.setOnItemClickListener(aClk);
			answersList.setOnItemLongClickListener(aLClk);
			// The height is marked dirty before the adapter is set, so the list sizes itself to
			// its item count.
			answersList.markHeightDirty();
			answersList.setAdapter(answersAdapter);
			
			if (!q.isReorderOnly()) {
				ChoiceClickListener clk = new ChoiceClickListener(this);
				ChoiceLongClickListener2 lClk = new ChoiceLongClickListener2(this);
				ChoiceDragListener drag = new ChoiceDragListener(this);
				
				choicesAdapter = new ItemAdapter(this, context);
				
				choicesList = (VListView) root.findViewById(ResourceIds.q5_choices_list);
				
				// The choices list accepts only answer drags, which it removes from the answers.
				choicesList.setOnDragListener(drag);
				choicesList.setOnItemClickListener(clk);
				choicesList.setOnItemLongClickListener(lClk);
				choicesList.markHeightDirty();
				choicesList.setAdapter(choicesAdapter);
			}
			
			RelativeLayout.LayoutParams lp;
			
			lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			// The block is placed below the last view in the container and then becomes the new
			// last view, so later blocks stack under it.
			lp.addRule(RelativeLayout.BELOW, lastViewId);
			root.setLayoutParams(lp);
			
			lastViewId = AppUtils.generateViewId();
			root.setId(lastViewId);
			container.addView(root);
		}
	}
	
}
