/*
 * Shows a question where the user links object nodes with typed connections, and renders the
 * result as an image for the answer text. prepareData converts the model's sizes from a
 * 768-unit-wide reference space to screen pixels, then builds the node list, the answer palette
 * and the connections, in that order, because each Connection looks up its nodes and its answer by
 * index. While answering, createViews puts a canvas view with a TouchHandler into the container;
 * touches edit the shared lists and invalidate the view, which repaints through drawAll. In review
 * mode no canvas is added, and buildAnswerText draws the same state into a bitmap sized by
 * renderBitmap.
 */
package com.selmevel.android.apluscommon.question;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.richtext.AnswerItem;
import com.selmevel.android.richtext.LinkData;
import com.selmevel.android.richtext.QuestionItem;
import com.selmevel.android.richtext.QuestionModel;
import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class ConnectQuestionView extends BaseQuestionView {
    /**
     * Palette of ConnectionNode label boxes, one per model answer in model order, so the answer
     * index stored in a LinkData picks its entry.
     */
    ArrayList answers;
    int boxHeight;
    int boxWidth;
    ImageView canvasView;
    /**
     * Connections drawn on the canvas, built from the model's links, or from its review links in
     * review mode.
     */
    ArrayList<Connection> links;
    float halfNodeWidth;
    int textSize;
    float halfNodeHeight;
    int nodeWidth;
    int halfBoxHeight;
    /**
     * Reference units per screen pixel, 768 divided by the screen width: a model value v becomes v
     * / scale pixels and a pixel value p is stored as p * scale. On a 1536-pixel-wide screen scale
     * is 0.5, so a 120-unit node is 240 pixels wide.
     */
    float scale;
    /**
     * 12 reference units in pixels, used as margin around the content and as spacing between
     * stacked items.
     */
    int gap;
    /**
     * ObjectNode for each model item in model order, so the from and to indices of a link pick its
     * end nodes.
     */
    ArrayList nodes;
    int halfBoxWidth;
    int nodeHeight;
    /**
     * Angle of the node diagonal, atan2(nodeHeight, nodeWidth); Connection.updateArrow compares a
     * line's angle with it to choose which side of the end node the arrow tip touches.
     */
    double arrowAngle;
    float arrowLength;

    ConnectQuestionView(boolean showAnswer, boolean solutionView, View rootView, int position, int examNr, int setletNr, int questionNr) {
        super(showAnswer, solutionView, rootView, position, examNr, setletNr, questionNr);
    }

    // Draws the connection lines, the objects, the connection labels and, while answering, the label palette.
    void drawAll(Canvas canvas) {
        QuestionModel m = (QuestionModel) getQuestion();
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Lines are drawn first so the node bitmaps and label boxes painted afterwards cover their
        // ends.
        Iterator it = this.links.iterator();
        while (it.hasNext()) {
            Connection link = (Connection) it.next();
            // A stroke of 3 reference units, for example 6 pixels when scale is 0.5.
            p.setStrokeWidth(3.0f / this.scale);
            p.setColor(Color.DKGRAY);
            canvas.drawLine(link.start.x, link.start.y, link.anchor.x, link.anchor.y, p);
            // Type 1 is directed: the shaft stops at arrowMid, the middle of the arrow head's
            // base, and the head path is drawn against the end node.
            if (link.type == 1) {
                canvas.drawLine(link.anchor.x, link.anchor.y, link.arrowMid.x, link.arrowMid.y, p);
                canvas.drawPath(link.arrowPath, p);
            } else {
                canvas.drawLine(link.anchor.x, link.anchor.y, link.end.x, link.end.y, p);
            }
        }
        Iterator nodeIterator = this.nodes.iterator();
        while (nodeIterator.hasNext()) {
            ObjectNode oi = (ObjectNode) nodeIterator.next();
            canvas.drawBitmap(oi.getBitmap(), oi.position.x, oi.position.y, p);
        }
        Iterator linkIterator = this.links.iterator();
        while (linkIterator.hasNext()) {
            Connection link = (Connection) linkIterator.next();
            // Each label box uses its highlighted bitmap while it is being touched.
            canvas.drawBitmap(link.currentBitmap(), link.position.x, link.position.y, p);
        }
        if (!this.reviewMode) {
            p.setTextSize(this.textSize);
            p.setColor(Color.BLACK);
            p.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            p.setTextAlign(Paint.Align.CENTER);
            // The question label is centred on x = halfBoxWidth with its baseline at gap / 2 +
            // halfBoxHeight; the palette boxes are then drawn at each ConnectionNode's own
            // position.
            canvas.drawText(m.getLabel(), this.halfBoxWidth, (this.gap / 2) + this.halfBoxHeight, p);
            Iterator answerIterator = this.answers.iterator();
            while (answerIterator.hasNext()) {
                ConnectionNode oa = (ConnectionNode) answerIterator.next();
                canvas.drawBitmap(oa.getBitmap(), oa.position.x, oa.position.y, p);
            }
        }
    }

    /**
     * Creates the blank bitmap that drawAll paints into, or that sizes the canvas view. In review
     * mode it fits the content: the farthest node and label-box corners plus one gap, with a black
     * border around a white fill. While answering it is as wide as the screen and at least as
     * high, taller only when the nodes or the answers stacked with gaps need more room.
     */
    private Bitmap renderBitmap() {
        int maxX;
        int maxY;
        if (this.reviewMode) {
            int nodesMaxX = 0;
            int nodesMaxY = 0;
            Iterator it = this.nodes.iterator();
            while (it.hasNext()) {
                ObjectNode oi = (ObjectNode) it.next();
                // Only top-left corners are compared; the node size is added once after the loop,
                // since all nodes share one size.
                nodesMaxX = Math.max(nodesMaxX, (int) oi.position.x);
                nodesMaxY = Math.max(nodesMaxY, (int) oi.position.y);
            }
            int contentMaxX = nodesMaxX + this.nodeWidth;
            int contentMaxY = nodesMaxY + this.nodeHeight;
            Iterator linkIterator = this.links.iterator();
            while (linkIterator.hasNext()) {
                Connection link = (Connection) linkIterator.next();
                contentMaxX = Math.max(contentMaxX, ((int) link.position.x) + this.boxWidth);
                contentMaxY = Math.max(contentMaxY, ((int) link.position.y) + this.boxHeight);
            }
            maxY = contentMaxY + this.gap;
            maxX = contentMaxX + this.gap;
        } else {
            Point windowSize = DisplayUtil.getScreenSize(this.context);
            int nodeCount = this.nodes.size();
            int screenWidth = windowSize.x;
            int nodesHeight = nodeCount * (this.nodeHeight + this.gap);
            int answerCount = this.answers.size();
            int answersHeight = answerCount * (this.boxHeight + this.gap);
            // For example 5 nodes 100 pixels high with a 24-pixel gap need 620 pixels, so on a
            // 1920-pixel-high screen the height stays 1920.
            maxY = Math.max(Math.max(nodesHeight, answersHeight), windowSize.y);
            maxX = screenWidth;
        }
        Bitmap bitmap = Bitmap.createBitmap(maxX, maxY, Bitmap.Config.ARGB_8888);
        if (this.reviewMode) {
            Canvas frameCanvas = new Canvas(bitmap);
            Paint p = new Paint();
            p.setStyle(Paint.Style.FILL_AND_STROKE);
            p.setColor(Color.BLACK);
            // A black rectangle over the whole bitmap, then a white one inset by a pixel, leaving
            // a thin black border.
            frameCanvas.drawRect(0.0f, 0.0f, bitmap.getWidth() - 1, bitmap.getHeight() - 1, p);
            p.setColor(Color.WHITE);
            frameCanvas.drawRect(1.0f, 1.0f, bitmap.getWidth() - 2, bitmap.getHeight() - 2, p);
        }
        return bitmap;
    }

    @Override
    protected void prepareData() {
        QuestionModel m = (QuestionModel) getQuestion();
        // The screen width maps to 768 reference units; every size below is divided by scale to
        // get pixels.
        this.scale = 768.0f / DisplayUtil.getScreenSize(this.context).x;
        // boxScale makes the label box as wide in pixels as max(60, node width) reference units,
        // with height and text size in proportion: with scale 0.5 and node width 120, boxScale is
        // 0.375, boxWidth 240, boxHeight 74 and textSize 32.
        float boxScale = (this.scale * 90.0f) / Math.max(60, m.getNodeWidth());
        this.boxWidth = (int) (90.0f / boxScale);
        this.boxHeight = (int) (28.0f / boxScale);
        this.halfBoxWidth = this.boxWidth / 2;
        this.halfBoxHeight = this.boxHeight / 2;
        this.textSize = (int) (12.0f / boxScale);
        this.gap = (int) (12.0f / this.scale);
        this.arrowLength = 10.0f / this.scale;
        this.nodeWidth = (int) (m.getNodeWidth() / this.scale);
        this.nodeHeight = (int) (m.getNodeHeight() / this.scale);
        this.halfNodeWidth = this.nodeWidth / 2.0f;
        this.halfNodeHeight = this.nodeHeight / 2.0f;
        this.arrowAngle = Math.atan2(this.nodeHeight, this.nodeWidth);
        // Nodes first, then answers, then links: the Connection constructor reads both earlier
        // lists by index.
        this.nodes = new ArrayList();
        Iterator it = m.getItems().iterator();
        while (it.hasNext()) {
            this.nodes.add(new ObjectNode(this, (QuestionItem) it.next()));
        }
        this.answers = new ArrayList();
        Iterator answerIterator = m.getAnswers().iterator();
        while (answerIterator.hasNext()) {
            this.answers.add(new ConnectionNode(this, (AnswerItem) answerIterator.next()));
        }
        this.links = new ArrayList();
        // In review mode only the model's review links are loaded; while answering, the user's own
        // links are.
        if (this.reviewMode) {
            Iterator reviewLinkIterator = m.getReviewLinks().iterator();
            while (reviewLinkIterator.hasNext()) {
                this.links.add(new Connection(this, (LinkData) reviewLinkIterator.next()));
            }
            return;
        }
        Iterator linkIterator = m.getLinks().iterator();
        while (linkIterator.hasNext()) {
            this.links.add(new Connection(this, (LinkData) linkIterator.next()));
        }
    }

    @Override
    protected SpannableStringBuilder buildAnswerText(boolean noVerdict) {
        QuestionModel m = (QuestionModel) getQuestion();
        // Review mode has no canvas view, so this image is where the connections are shown there.
        Bitmap bitmap = renderBitmap();
        drawAll(new Canvas(bitmap));
        SpannableStringBuilder s = new SpannableStringBuilder();
        // p marks where the size span over the answer heading starts: after the verdict when one
        // is shown, otherwise at 0.
        int p = 0;
        if (!noVerdict) {
            s.append(this.context.getText(AplusCommonResourceIds.showquestion_your_answer_is));
            s.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int resultStart = s.length();
            if (m.isCorrect()) {
                s.append(this.context.getText(AplusCommonResourceIds.showquestion_correct));
                s.setSpan(new ForegroundColorSpan(Color.rgb(0, 128, 0)), resultStart, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                s.append(this.context.getText(AplusCommonResourceIds.showquestion_incorrect));
                s.setSpan(new ForegroundColorSpan(Color.rgb(192, 0, 0)), resultStart, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            s.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), resultStart, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            p = s.length();
            s.append(this.lineBreak);
        }
        s.append(this.context.getText(AplusCommonResourceIds.answer));
        s.append(this.lineBreak);
        s.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), p, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        float sc = 1.0f;
        int maxX = DisplayUtil.getScreenSize(this.context).x;
        // An image wider than 80% of the screen is shrunk to exactly that width, keeping its
        // aspect ratio: a 1000-pixel bitmap on a 1080-pixel screen gets sc = 864 / 1000 = 0.864.
        if (bitmap.getWidth() > maxX * 0.8f) {
            sc = (maxX * 0.8f) / bitmap.getWidth();
        }
        Bitmap img = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * sc), (int) (bitmap.getHeight() * sc), true);
        // The image stands in for a single space character and is centred on its own line.
        SpannableString ss = new SpannableString(" ");
        ss.setSpan(new ImageSpan(this.context, img, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.append(ss);
        s.append(this.lineBreak);
        return s;
    }

    @Override
    protected void addButtons() {
        super.addButtons();
        // Only while answering does the bar get a reset button, which asks for confirmation before
        // clearing all connections.
        if (!this.reviewMode) {
            setButtonBarVisible(true);
            setupActionButton(true, AplusCommonResourceIds.reset, DrawableResources.icon_revert);
            this.actionButton.setOnClickListener(new ResetClickListener3(this));
        }
    }

    @Override
    protected void createViews() {
        // Review mode adds no view here; its connections appear only in the answer image.
        if (!this.reviewMode) {
            FrameLayout f = new FrameLayout(this.context);
            f.setBackgroundResource(DrawableResources.q4list);
            f.setPadding(8, 8, 8, 8);
            RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            l.addRule(RelativeLayout.BELOW, this.lastViewId);
            l.setMargins(0, 10, 0, 0);
            l.addRule(RelativeLayout.CENTER_HORIZONTAL);
            f.setLayoutParams(l);
            this.lastViewId = AppUtils.generateViewId();
            f.setId(this.lastViewId);
            // The blank bitmap from renderBitmap only sets the view's size; the content comes from
            // drawAll through ConnectCanvasView.onDraw.
            this.canvasView = new ConnectCanvasView(this, this.context);
            this.canvasView.setScaleType(ImageView.ScaleType.FIT_START);
            this.canvasView.setImageBitmap(renderBitmap());
            this.lastViewId = AppUtils.generateViewId();
            this.canvasView.setId(this.lastViewId);
            // TouchHandler edits nodes, links and selection in place and invalidates this view
            // after each change.
            this.canvasView.setOnTouchListener(new TouchHandler(this));
            f.addView(this.canvasView);
            // The frame gets a fresh id last, so lastViewId, which the next view is placed below,
            // refers to the frame.
            this.lastViewId = AppUtils.generateViewId();
            f.setId(this.lastViewId);
            this.container.addView(f);
        }
    }
}
