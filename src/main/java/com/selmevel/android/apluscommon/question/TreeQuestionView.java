/*
 * Shows a tree question in which the user builds a tree by attaching choices to nodes, by drag and
 * drop or with the move buttons, and renders the result as the answer image. createViews inflates
 * the layout and hands this object to every listener. The listeners share treeModel, choiceModel,
 * the two dragged-index fields and the buttons, calling updateButtons after a selection and
 * refreshViews after a change. prepareData creates the models and loads the bitmaps that
 * renderTreeImage draws, so it has to run before buildAnswerText.
 */
package com.selmevel.android.apluscommon.question;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.apluscommon.LayoutIds;
import com.selmevel.android.apluscommon.ResourceIds;
import com.selmevel.android.apluscommon.objects.VListView;
import com.selmevel.android.richtext.QuestionState;

public class TreeQuestionView extends QuestionAnswerView {

	final static int hoverShapeRes = DrawableResources.showquestions_listview_item_hover_shape;
	final static int listItemRes = DrawableResources.q4list;

	/**
	 * Orientation read in createViews; it only decides which of the two layouts is inflated.
	 */
	private boolean portrait;
	/**
	 * Model of tree nodes. Its visibleIndexes maps each tree list row to a model index, and the
	 * listeners in this package read and change it directly.
	 */
	NodeList treeModel;
	/**
	 * Model of choices, whose visibleIndexes maps choice list rows to model indexes the same way.
	 */
	ChoiceList choiceModel;
	private NodeAdapter treeAdapter;
	private ChoiceAdapter choiceAdapter;

	/**
	 * Inflated in createViews and added to the container; the reset confirmation looks up the
	 * collapse button in it.
	 */
	ViewGroup questionLayout;

	private VListView treeList;
	VListView choiceList;

	/**
	 * Sets the grid of the rendered tree: its height is the row height and its width one indent
	 * column. Every other bitmap is drawn at steps of these sizes, so a resource of another size
	 * overlaps or leaves gaps.
	 */
	Bitmap blankImage;
	Bitmap lShape;
	Bitmap iShape;
	Bitmap tShape;
	Bitmap tShape1;
	Bitmap redTriangle;
	Bitmap greenTriangle;
	Bitmap redCircle;
	Bitmap greenCircle;
	Bitmap blueSquare;
	Bitmap orangeSquare;
	Bitmap redTriangleLeft;
	Bitmap greenTriangleLeft;
	Bitmap redCircleLeft;
	Bitmap greenCircleLeft;
	Bitmap blueSquareLeft;
	Bitmap orangeSquareLeft;
	Bitmap folder;
	Bitmap openFolder;

	/**
	 * Connector bitmaps for nodes with children. renderTreeImage uses only the expanded ones,
	 * taking the Branch variants for the first column of the first row.
	 */
	Bitmap collapsedTopBranch;
	Bitmap expandedTopBranch;
	Bitmap collapsedLeftBranch;
	Bitmap expandedLeftBranch;
	Bitmap collapsedTop;
	Bitmap expandedTop;
	Bitmap collapsedLeft;
	Bitmap expandedLeft;

	/**
	 * Model index of the dragged choice, or -1 when none. ChoiceLongClickListener sets it, and
	 * TreeDragListener attaches that choice on drop and resets it to -1, even when the drop misses
	 * every row.
	 */
	int draggedChoiceIndex = -1;
	/**
	 * Model index of the dragged node, or -1; a drop looks at it only when no choice drag is
	 * pending.
	 */
	int draggedNodeIndex = -1;

	/**
	 * When true, every node is listed expanded. Nothing sets it, so collapsed nodes hide their
	 * children.
	 */
	boolean expandAll;

	/**
	 * Enabled by updateButtons from the current selection and disabled again by every
	 * refreshViews.
	 */
	private Button moveToButton;
	private Button moveFromButton;

	TreeQuestionView(boolean showAnswer, boolean solutionView, View rootView, int position, int examNr, int setletNr, int questionNr) {
		super(showAnswer, solutionView, rootView, position, examNr, setletNr, questionNr);
	}

	/**
	 * Reloads both models, then redraws both lists and recomputes their heights. The move buttons
	 * stay disabled until the next tap runs updateButtons, so a button press right after a move or
	 * reset does nothing.
	 */
	final void refreshViews() {
		treeModel.reload();
		choiceModel.refresh();

		moveToButton.setEnabled(false);
		moveFromButton.setEnabled(false);

		treeAdapter.notifyDataSetChanged();
		choiceAdapter.notifyDataSetChanged();

		treeList.updateHeight();
		choiceList.updateHeight();
	}

	/**
	 * Scans the visible rows for the first highlighted node and the first checked choice.
	 * Move-from needs a marked node; move-to needs a checked choice and a node that can have
	 * children or is marked. Example: a checked choice with a highlighted unmarked node that
	 * cannot have children enables neither button.
	 */
	final void updateButtons() {
		Node selectedNode = null;
		Choice selectedChoice = null;

		for (int index : treeModel.visibleIndexes) {
			Node n = treeModel.get(index);
			if (n.isHighlighted()) {
				selectedNode = n;
				break;
			}
		}

		for (int index : choiceModel.visibleIndexes) {
			Choice c = choiceModel.get(index);
			if (c.isChecked()) {
				selectedChoice = c;
				break;
			}
		}

		boolean enableMoveFrom = selectedNode != null && selectedNode.isMarked();
		boolean enableMoveTo = selectedChoice != null && selectedNode != null && (selectedNode.canHaveChildren() || selectedNode.isMarked());

		moveToButton.setEnabled(enableMoveTo);
		moveFromButton.setEnabled(enableMoveFrom);
	}

	/**
	 * Draws every visible tree row into one bitmap with a 20px margin and a 1px black border. A
	 * row is one connector per entry of the node's states, then its shape, then its text.
	 */
	private Bitmap renderTreeImage() {
		Paint p = new Paint();

		int shapeSize = blankImage.getHeight();
		int blockSize = blankImage.getWidth(); // Width of one tree level.

		// The widest row determines the image width. The text is measured at the size it is drawn:
		// 45% of the row height, so 40px rows get 18px text.
		p.setTextSize((int) (0.45 * shapeSize));
		int maxImageWidth = 0;

		for (int i = 0; i < treeModel.visibleIndexes.size(); i++) {
			int listIndex = treeModel.visibleIndexes.get(i);
			Node curItem = treeModel.get(listIndex);

			// Each row needs one block per state plus two more, 40px of margin and its text.
			// Example: 3 states, 32px blocks and 100px of text give 32 * 5 + 40 + 100 = 300px.
			maxImageWidth = Math.max(maxImageWidth, (blockSize * (curItem.states.size() + 2)) + 40 + (int) p.measureText(curItem.getText()));
		}

		// Image size: all rows plus 20px padding on each side.
		Bitmap bitmap = Bitmap.createBitmap(maxImageWidth, (shapeSize * treeModel.visibleIndexes.size()) + 40, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);

		p.setStyle(Paint.Style.FILL_AND_STROKE);
		p.setColor(Color.BLACK);
		// A black fill followed by a white fill one pixel smaller leaves a 1px black border.
		c.drawRect(0, 0, bitmap.getWidth() - 1, bitmap.getHeight() - 1, p);
		p.setColor(Color.WHITE);
		c.drawRect(1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2, p);

		int x = 0, y = 20; // Start after a 20px margin from left/top.

		// Dark gray stays set from here on, so it is the text color.
		p.setColor(Color.DKGRAY);

		for (int i = 0; i < treeModel.visibleIndexes.size(); i++, y += shapeSize) {
			// Get the image and the text from the model.
			int listIndex = treeModel.visibleIndexes.get(i);
			Node curItem = treeModel.get(listIndex);
			x = 20;
			// Each state value picks the glyph for one indent column: 0 blankImage, 2 iShape, and
			// 1 and 3 lShape or tShape for leaves, expanded connectors otherwise. Any other value
			// draws nothing but still moves x one column.
			for (int j = 0; j < curItem.states.size(); j++, x += blockSize) {
				switch (curItem.states.get(j)) {
				case 0:
					c.drawBitmap(blankImage, x, y, p);
					break;

				case 2:
					c.drawBitmap(iShape, x, y, p);
					break;

				case 1:
					if (curItem.isLeaf()) {
						// The top-left cell of the image has its own variants: blank instead of
						// lShape, and tShape1 instead of tShape under state 3.
						if (j == 0 && i == 0) {
							c.drawBitmap(blankImage, x, y, p);
						} else {
							c.drawBitmap(lShape, x, y, p);
						}
					} else {
						if (j == 0 && i == 0) {
							c.drawBitmap(expandedLeftBranch, x, y, p);
						} else {
							c.drawBitmap(expandedLeft, x, y, p);
						}
					}
					break;

				case 3:
					if (curItem.isLeaf()) {
						if (j == 0 && i == 0) {
							c.drawBitmap(tShape1, x, y, p);
						} else {
							c.drawBitmap(tShape, x, y, p);
						}
					} else {
						if (j == 0 && i == 0) {
							c.drawBitmap(expandedTopBranch, x, y, p);
						} else {
							c.drawBitmap(expandedTop, x, y, p);
						}
					}
					break;
				}
			}

			// Draw shape
			switch (curItem.getType()) {
			// Types 0 to 6 each pick a shape; leaves get the Left variant, and type 6 leaves get
			// the closed folder. Any other type draws no shape, yet x still advances past its
			// column.
			case 0:
				if (curItem.isLeaf())
					c.drawBitmap(redTriangleLeft, x, y, p);
				else
					c.drawBitmap(redTriangle, x, y, p);
				break;

			case 1:
				if (curItem.isLeaf())
					c.drawBitmap(greenTriangleLeft, x, y, p);
				else
					c.drawBitmap(greenTriangle, x, y, p);
				break;

			case 2:
				if (curItem.isLeaf())
					c.drawBitmap(blueSquareLeft, x, y, p);
				else
					c.drawBitmap(blueSquare, x, y, p);
				break;

			case 3:
				if (curItem.isLeaf())
					c.drawBitmap(orangeSquareLeft, x, y, p);
				else
					c.drawBitmap(orangeSquare, x, y, p);
				break;

			case 4:
				if (curItem.isLeaf())
					c.drawBitmap(greenCircleLeft, x, y, p);
				else
					c.drawBitmap(greenCircle, x, y, p);
				break;

			case 5:
				if (curItem.isLeaf())
					c.drawBitmap(redCircleLeft, x, y, p);
				else
					c.drawBitmap(redCircle, x, y, p);
				break;

			case 6:
				if (curItem.isLeaf())
					c.drawBitmap(folder, x, y, p);
				else
					c.drawBitmap(openFolder, x, y, p);
				break;
			}
			x += blockSize;

			// ascent is negative, so y + (shapeSize - ascent) / 2 centres the ascent part of the
			// text in the row. Example: 40px rows with ascent -17 give a baseline at y + 28.5.
			c.drawText(curItem.getText(), x, y + ((shapeSize - p.ascent()) / 2), p);
		}

		return bitmap;
	}

	@Override
	protected void prepareData() {
		QuestionState state = (QuestionState)getQuestion();

		this.treeModel = new NodeList(this);
		this.choiceModel = new ChoiceList(this);

		state.setDepth(0);
		state.setSymbol(0);

		// Load images from resources.
		Drawable blank = AppUtils.getDrawable(context, DrawableResources.q4blank);
		Drawable lShape = AppUtils.getDrawable(context, DrawableResources.q4lshape);
		Drawable i_bar = AppUtils.getDrawable(context, DrawableResources.q4ishape);
		Drawable t_bar = AppUtils.getDrawable(context, DrawableResources.q4tshape);
		Drawable t_bar1 = AppUtils.getDrawable(context, DrawableResources.q4tshape1);
		Drawable redTriangle = AppUtils.getDrawable(context, DrawableResources.q4redtriangle);
		Drawable greenTriangle = AppUtils.getDrawable(context, DrawableResources.q4greentriangle);
		Drawable redCircle = AppUtils.getDrawable(context, DrawableResources.q4redcircle);
		Drawable greenCircle = AppUtils.getDrawable(context, DrawableResources.q4greencircle);
		Drawable blueSquare = AppUtils.getDrawable(context, DrawableResources.q4bluesquare);
		Drawable orangeSquare = AppUtils.getDrawable(context, DrawableResources.q4orangesquare);

		// Load images with lines for leaves.
		Drawable redTriangleLeft = AppUtils.getDrawable(context, DrawableResources.q4redtrianglel);
		Drawable greenTriangleLeft = AppUtils.getDrawable(context, DrawableResources.q4greentrianglel);
		Drawable redCircleLeft = AppUtils.getDrawable(context, DrawableResources.q4redcirclel);
		Drawable greenCircleLeft = AppUtils.getDrawable(context, DrawableResources.q4greencirclel);
		Drawable blueSquareLeft = AppUtils.getDrawable(context, DrawableResources.q4bluesquarel);
		Drawable orangeSquareLeft = AppUtils.getDrawable(context, DrawableResources.q4orangesquarel);

		Drawable folder = AppUtils.getDrawable(context, DrawableResources.q4folder);
		Drawable openFolder = AppUtils.getDrawable(context, DrawableResources.q4openfolder);

		Drawable collapsedTopBranch = AppUtils.getDrawable(context, DrawableResources.q4collapsedt1);
		Drawable expandedTopBranch = AppUtils.getDrawable(context, DrawableResources.q4expandedt1);
		Drawable collapsedLeftBranch = AppUtils.getDrawable(context, DrawableResources.q4collapsedl1);
		Drawable expandedLeftBranch = AppUtils.getDrawable(context, DrawableResources.q4expandedl1);

		Drawable collapsedTop = AppUtils.getDrawable(context, DrawableResources.q4collapsedt);
		Drawable expandedTop = AppUtils.getDrawable(context, DrawableResources.q4expandedt);
		Drawable collapsedLeft = AppUtils.getDrawable(context, DrawableResources.q4collapsedl);
		Drawable expandedLeft = AppUtils.getDrawable(context, DrawableResources.q4expandedl);

		this.blankImage = ((BitmapDrawable) blank).getBitmap();
		this.lShape = ((BitmapDrawable) lShape).getBitmap();
		this.iShape = ((BitmapDrawable) i_bar).getBitmap();
		this.tShape = ((BitmapDrawable) t_bar).getBitmap();
		this.tShape1 = ((BitmapDrawable) t_bar1).getBitmap();
		this.redTriangle = ((BitmapDrawable) redTriangle).getBitmap();
		this.greenTriangle = ((BitmapDrawable) greenTriangle).getBitmap();
		this.redCircle = ((BitmapDrawable) redCircle).getBitmap();
		this.greenCircle = ((BitmapDrawable) greenCircle).getBitmap();
		this.blueSquare = ((BitmapDrawable) blueSquare).getBitmap();
		this.orangeSquare = ((BitmapDrawable) orangeSquare).getBitmap();
		this.redTriangleLeft = ((BitmapDrawable) redTriangleLeft).getBitmap();
		this.greenTriangleLeft = ((BitmapDrawable) greenTriangleLeft).getBitmap();
		this.redCircleLeft = ((BitmapDrawable) redCircleLeft).getBitmap();
		this.greenCircleLeft = ((BitmapDrawable) greenCircleLeft).getBitmap();
		this.blueSquareLeft = ((BitmapDrawable) blueSquareLeft).getBitmap();
		this.orangeSquareLeft = ((BitmapDrawable) orangeSquareLeft).getBitmap();
		this.folder = ((BitmapDrawable) folder).getBitmap();
		this.openFolder = ((BitmapDrawable) openFolder).getBitmap();
		this.collapsedTopBranch = ((BitmapDrawable) collapsedTopBranch).getBitmap();
		this.expandedTopBranch = ((BitmapDrawable) expandedTopBranch).getBitmap();
		this.collapsedLeftBranch = ((BitmapDrawable) collapsedLeftBranch).getBitmap();
		this.expandedLeftBranch = ((BitmapDrawable) expandedLeftBranch).getBitmap();
		this.collapsedTop = ((BitmapDrawable) collapsedTop).getBitmap();
		this.expandedTop = ((BitmapDrawable) expandedTop).getBitmap();
		this.collapsedLeft = ((BitmapDrawable) collapsedLeft).getBitmap();
		this.expandedLeft = ((BitmapDrawable) expandedLeft).getBitmap();
	}

	@Override
	protected SpannableStringBuilder buildAnswerText(boolean plain) {
		QuestionState state = (QuestionState)getQuestion();

		Bitmap b = renderTreeImage();
		state.evaluate();

		SpannableStringBuilder sb = new SpannableStringBuilder();

		// lastTextIdx marks where the next text size span starts; verdictStart marks the verdict
		// text that gets the color span.
		int lastTextIdx = 0, verdictStart = 0;

		if (!plain) {
			// Your answer is
			sb.append(context.getText(AplusCommonResourceIds.showquestion_your_answer_is));
			sb.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), lastTextIdx, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			lastTextIdx = sb.length();

			// Correct/Incorrect
			verdictStart = sb.length();
			ForegroundColorSpan span;
			if (state.isCorrect()) {
				sb.append(context.getText(AplusCommonResourceIds.showquestion_correct));
				// Green color
				span = new ForegroundColorSpan(Color.rgb(0, 128, 0));
			} else {
				sb.append(context.getText(AplusCommonResourceIds.showquestion_incorrect));
				// Red color
				span = new ForegroundColorSpan(Color.rgb(192, 0, 0));
			}
			sb.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), verdictStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb.setSpan(span, verdictStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			lastTextIdx = sb.length();
			sb.append(lineBreak);
		}

		// Answer
		sb.append(context.getText(AplusCommonResourceIds.answer));
		sb.append(lineBreak);
		// The span starts at lastTextIdx, so it also covers the line break after the verdict; in
		// plain mode it starts at 0.
		sb.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), lastTextIdx, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Resize bitmap to maximum 80% of screen width
		Point screenSize = DisplayUtil.getScreenSize(context);
		// Scaling only ever shrinks the image. A 1000px bitmap on a 1000px screen gets scale 0.8 and
		// becomes 800px wide; a bitmap narrower than 80% of the screen keeps scale 1.
		float scale = 1.0f;
		if (b.getWidth() > 0.8f * screenSize.x) {
			scale = (0.8f * screenSize.x) / b.getWidth();
		}

		int newBitmapWidth = (int) (scale * b.getWidth());
		int newBitmapHeight = (int) (scale * b.getHeight());

		Bitmap scaledBitmap = Bitmap.createScaledBitmap(b, newBitmapWidth, newBitmapHeight, true);
		// The ImageSpan draws the bitmap in place of this single character, and the AlignmentSpan
		// centres its paragraph. The line breaks around it give the image a paragraph of its own.
		SpannableString bitmapInsertor = new SpannableString(" "); // This doesn't
															// matter, only for
															// spanning.
		bitmapInsertor.setSpan(new ImageSpan(context, scaledBitmap, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		bitmapInsertor.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Now actually insert the image string.
		sb.append(bitmapInsertor);
		sb.append(lineBreak);

		return sb;
	}

	@Override
	@SuppressLint("InflateParams")
	protected void createViews() {
		super.createViews();

		if (reviewMode)
			return;

		QuestionState state = (QuestionState)getQuestion();

		portrait = DisplayUtil.isPortrait(context);
		if (portrait) {
			this.questionLayout = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.showquestions_question4_portrait, null);
		} else {
			this.questionLayout = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.showquestions_question4, null);
		}

		((TextView) questionLayout.findViewById(ResourceIds.q4_tree_title)).setText(state.getTreeTitle());
		((TextView) questionLayout.findViewById(ResourceIds.q4_choices_title)).setText(state.getChoicesTitle());

		Button collapseBtn = (Button) questionLayout.findViewById(ResourceIds.q4_collapse_btn);
		// The label names the action a press will take: expand while collapsed, collapse
		// otherwise.
		if (state.isCollapsed()) {
			collapseBtn.setText(AplusCommonResourceIds.q4_expand_btn);
		} else {
			collapseBtn.setText(AplusCommonResourceIds.q4_collapse_btn);
		}
		collapseBtn.setOnClickListener(new CollapseButtonListener(this));

		setButtonBarVisible(true);
		setupActionButton(true, AplusCommonResourceIds.reset, DrawableResources.icon_revert);
		actionButton.setOnClickListener(new ResetClickListener(this));

		moveToButton = (Button) questionLayout.findViewById(ResourceIds.q4_moveto_btn);
		moveToButton.setOnClickListener(new MoveToClickListener(this));

		moveFromButton = (Button) questionLayout.findViewById(ResourceIds.q4_movefrom_btn);
		moveFromButton.setOnClickListener(new MoveFromClickListener(this));

		treeAdapter = new NodeAdapter(this, context);
		treeList = (VListView) questionLayout.findViewById(ResourceIds.q4_tree_list);
		treeList.enableAltStyle();
		treeList.setAdapter(treeAdapter);
		// Drops on the tree list attach a dragged choice or move a dragged node, whichever
		// TreeDragListener finds pending.
		treeList.setOnDragListener(new TreeDragListener(this));
		treeList.setOnItemClickListener(new TreeItemClickListener(this));
		treeList.setOnItemLongClickListener(new ItemLongClickListener(this));
		treeList.markHeightDirty();

		choiceAdapter = new ChoiceAdapter(this, context);
		choiceList = (VListView) questionLayout.findViewById(ResourceIds.q4_choices_list);
		choiceList.setAdapter(choiceAdapter);
		choiceList.setOnDragListener(new ItemDropListener(this));
		choiceList.setOnItemClickListener(new ItemClickListener(this));
		choiceList.setOnItemLongClickListener(new ChoiceLongClickListener(this));
		choiceList.markHeightDirty();

		// Finally insert the tree into the layout.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Stacks below the view whose id is in lastViewId, then stores a fresh id for this layout
		// so a later view can stack below it.
		params.addRule(RelativeLayout.BELOW, lastViewId);

		questionLayout.setLayoutParams(params);
		lastViewId = AppUtils.generateViewId();
		questionLayout.setId(lastViewId);

		container.addView(questionLayout);
	}
}
