/*
 * Shows an image question where the user toggles marked regions by touching a picture. prepareData
 * fixes one scale factor and rescales the image; mark rectangles are kept in unscaled image pixels
 * and multiplied by scale whenever drawn, while touches are divided by it. createViews shows the
 * picture, wires the touch listener and a reset button, and drawMarks repaints the marks on a
 * fresh copy after every change. buildAnswerText builds the summary text with the picture embedded
 * and marks coloured by their stored states.
 */
package com.selmevel.android.apluscommon.question;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.richtext.ImageAnswerItem;
import com.selmevel.android.richtext.ImageMark;
import com.selmevel.android.richtext.ImageMarks;
import com.selmevel.android.richtext.MarkStates;

public class ImageAnswerView extends BaseQuestionView {
    private Bitmap image;
    /**
     * Display pixels per image pixel, set in prepareData and read by ImageTouchListener to map
     * touches back to image coordinates.
     */
    float scale;
    private int imageWidth;
    private int imageHeight;

    ImageAnswerView(boolean showAnswer, boolean solutionView, View rootView, int position, int examNr, int setletNr, int questionNr) {
        super(showAnswer, solutionView, rootView, position, examNr, setletNr, questionNr);
    }

    /**
     * Redraws every mark on a mutable copy of the scaled image, so marks removed since the last
     * call disappear; marked regions are near-black, the others light grey. Nothing happens while
     * there is no image.
     */
    protected void drawMarks(ImageView imageView) {
        ImageAnswerItem item = (ImageAnswerItem) getQuestion();
        if (image != null) {
            Bitmap bmp = image.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bmp);
            ImageMarks marks = item.getMarks();
            for (int i = 0; i < marks.size(); i++) {
                ImageMark mark = marks.get(i);
                if (item.isMarked(i)) {
                    drawMark(canvas, Color.rgb(16, 16, 16), (int) (mark.getLeft() * scale),
                             (int) (mark.getTop() * scale), (int) (mark.getRight() * scale),
                             (int) (mark.getBottom() * scale));
                } else {
                    drawMark(canvas, Color.rgb(192, 192, 192), (int) (mark.getLeft() * scale),
                            (int) (mark.getTop() * scale), (int) (mark.getRight() * scale),
                            (int) (mark.getBottom() * scale));
                }
            }
            imageView.setImageBitmap(bmp);
        }
    }

    @Override
    protected void prepareData() {
        ImageAnswerItem item = (ImageAnswerItem) getQuestion();
        image = item.getImage();
        if (image != null) {
            imageWidth = image.getWidth();
            imageHeight = image.getHeight();
        }
        // The scale is the smallest of the screen density, 90% of screen width over image width
        // and 70% of screen height over image height, so it never exceeds the density and the
        // image fits the screen. With density 2, screen 1080x1920 and image 800x600, widthScale
        // 1.215 and heightScale 2.24 give scale 1.215 and a 972x729 bitmap.
        final float dScale = DisplayUtil.getDensity(context);
        final Point displaySize = DisplayUtil.getScreenSize(context);
        float widthScale = 0.9f * displaySize.x / imageWidth;
        float heightScale = 0.7f * displaySize.y / imageHeight;
        scale = Math.min(dScale, Math.min(widthScale, heightScale));
        // Rescaling is skipped when the factor is exactly 1 or there is no image.
        if (scale != 1.0f && image != null) {
            image = Bitmap.createScaledBitmap(image, (int) (image.getWidth() * scale), (int) (image.getHeight() * scale), true);
        }
    }

    @Override
    protected SpannableStringBuilder buildAnswerText(boolean answerOnly) {
        ImageAnswerItem item = (ImageAnswerItem) getQuestion();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int startOfSeparator = 0;
        // Without an image there is nothing to show, so the summary is empty.
        if (item.getImage() == null) {
            return builder;
        }
        // In answer-only mode the size span below starts at 0 and covers the whole text; otherwise
        // a verdict line comes first and the span starts at its line break.
        if (answerOnly) {
            startOfSeparator = 0;
        } else {
            builder.append(context.getText(AplusCommonResourceIds.showquestion_your_answer_is));
            builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), 0,
                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int start = builder.length();
            ForegroundColorSpan color;
            // The verdict is coloured green when correct and red otherwise, in the same text size
            // as the heading.
            if (item.isCorrect()) {
                builder.append(context.getText(AplusCommonResourceIds.showquestion_correct));
                color = new ForegroundColorSpan(Color.rgb(0, 128, 0));
            } else {
                builder.append(context.getText(AplusCommonResourceIds.showquestion_incorrect));
                color = new ForegroundColorSpan(Color.rgb(192, 0, 0));
            }
            builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), start,
                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(color, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startOfSeparator = builder.length();
            builder.append(lineBreak);
        }
        builder.append(context.getText(AplusCommonResourceIds.answer));
        builder.append(lineBreak);
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), startOfSeparator,
                builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Uses the image field scaled in prepareData, so that must run before the summary is built.
        // Marks whose state is set are drawn green, the rest grey.
        Bitmap bmp = image.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bmp);
        ImageMarks marks = item.getMarks();
        MarkStates states = item.getStates();
        for (int i = 0; i < marks.size(); i++) {
            ImageMark mark = marks.get(i);
            if (states.get(i)) {
                drawMark(canvas, Color.GREEN, (int) (mark.getLeft() * scale),
                        (int) (mark.getTop() * scale), (int) (mark.getRight() * scale),
                        (int) (mark.getBottom() * scale));
            } else {
                drawMark(canvas, Color.rgb(192, 192, 192), (int) (mark.getLeft() * scale),
                        (int) (mark.getTop() * scale), (int) (mark.getRight() * scale),
                        (int) (mark.getBottom() * scale));
            }
        }
        int width = DisplayUtil.getScreenSize(context).x;
        // The embedded picture is capped at 80% of screen width; a 972-pixel bitmap on a 1080
        // screen is shrunk by 864/972 to 864x648.
        if (bmp.getWidth() > 0.8f * width) {
            float reductionFactor = 0.8f * width / bmp.getWidth();
            bmp = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * reductionFactor),
                    (int) (bmp.getHeight() * reductionFactor), true);
        }
        // The picture rides on a one-character string: the ImageSpan draws the bitmap in place of
        // the space and the AlignmentSpan centres that line.
        SpannableString span = new SpannableString(" ");
        span.setSpan(new ImageSpan(context, bmp, ImageSpan.ALIGN_BOTTOM), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(span);
        builder.append(lineBreak);
        return builder;
    }

    @Override
    protected void createViews() {
        // Only outside review mode are the touchable picture and the reset button added.
        if (!reviewMode) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            imageView.setImageBitmap(image);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, lastViewId);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imageView.setLayoutParams(params);
            // A new id is taken after the BELOW rule has read the previous one, so the next view
            // stacks under this picture.
            lastViewId = AppUtils.generateViewId();
            imageView.setId(lastViewId);

            imageView.setOnTouchListener(new ImageTouchListener(this, imageView));

            container.addView(imageView);
            // Paints the item's current marks over the plain image set just above.
            drawMarks(imageView);

            setButtonBarVisible(true);
            setupActionButton(true, AplusCommonResourceIds.reset, DrawableResources.icon_revert);
            // The picture is passed to the reset handler so the marks it shows can be redrawn
            // after clearing.
            this.actionButton.setOnClickListener(new ClearMarksClickListener(this, imageView));
        }
    }
}
