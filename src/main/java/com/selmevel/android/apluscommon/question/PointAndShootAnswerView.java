/*
 * Shows the answer to a point-and-shoot question as styled text, plus a button that opens it in a
 * dialog. buildAnswerText joins an optional verdict, an answer heading and, when the question's
 * spec has a positive width and height, a marked-up copy of the question image. That copy is
 * scaled for screen density, capped at 80% of the screen width and embedded as a centered image
 * span. addButtons places its button below the base buttons, outside review mode only.
 */
package com.selmevel.android.apluscommon.question;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.apluscommon.DrawableResources;
import com.selmevel.android.richtext.PointQuestion;
import com.selmevel.android.richtext.PointSpec;
import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;

/**
 * Instances of this class can show a view with the answer to a point-and-shoot
 * question, and with an additional button to show the user's answer in a dialog.
 */
public class PointAndShootAnswerView extends QuestionAnswerView {
    PointAndShootAnswerView(
            boolean showAnswer, boolean solutionView,
            View rootView, int position, int examNr, int setletNr, int questionNr) {
        super(showAnswer, solutionView, rootView,
                position, examNr, setletNr, questionNr);
    }

    @Override
    protected SpannableStringBuilder buildAnswerText(boolean noCorrectIncorrect) {
        PointQuestion pointQuestion = (PointQuestion) this.getQuestion();
        SpannableStringBuilder ss = new SpannableStringBuilder();
        int propertyStartPosition = 0;
        PointSpec pointSpec = pointQuestion.getSpec();
        int x = pointSpec.getX();
        int width = pointSpec.getWidth();
        int y = pointSpec.getY();
        int height = pointSpec.getHeight();

        // With noCorrectIncorrect true the verdict is left out and propertyStartPosition stays 0,
        // so the size span after the heading covers everything from the start.
        if (!noCorrectIncorrect) {
            ss.append(context.getText(AplusCommonResourceIds.showquestion_your_answer_is));
            ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Marks where the verdict begins, so the colour span covers that word but not the
            // lead-in.
            propertyStartPosition = ss.length();
            ForegroundColorSpan foregroundColorSpan;
            // A spec whose width and height are both 0 is reported as correct whatever isCorrect()
            // returns; such a spec also fails the positive-area test below, so no image follows.
            if (pointQuestion.isCorrect() || (width == 0 && height == 0)) {
                ss.append(context.getText(AplusCommonResourceIds.showquestion_correct));
                foregroundColorSpan = new ForegroundColorSpan(Color.rgb(0, 0x80, 0));
            } else {
                ss.append(context.getText(AplusCommonResourceIds.showquestion_incorrect));
                foregroundColorSpan = new ForegroundColorSpan(Color.rgb(0xc0, 0, 0));
            }
            ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), propertyStartPosition, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(foregroundColorSpan, propertyStartPosition, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            propertyStartPosition = ss.length();
            ss.append(lineBreak);
        }
        ss.append(context.getText(AplusCommonResourceIds.answer));
        ss.append(lineBreak);
        ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), propertyStartPosition, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Insert a bitmap image showing the answer to the question.
        // (The original image is marked up to display the student's answer.)
        if (width > 0 && height > 0) {
            Bitmap originalImage = pointQuestion.getImage();
            // A Canvas needs a mutable target, so the image is copied as a mutable ARGB_8888
            // bitmap; the drawing then marks only the copy, never the question's own bitmap.
            Bitmap image = originalImage.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(image);

            // Both draw at the spec rectangle in the image's own pixel coordinates, before any
            // scaling; the marker is drawn second so it lies over the highlight.
            drawHighlight(canvas, Color.YELLOW, x, y, width, height);
            drawMarker(canvas, x, y, width, height);

            // Scale the image to a density-independent size.
            float density = DisplayUtil.getDensity(context);
            // For example, with density 2 a 300 by 200 image becomes 600 by 400; the int casts
            // truncate any fraction.
            if (density != 1)
                image = Bitmap.createScaledBitmap(image, (int) (density * image.getWidth()), (int) (density * image.getHeight()), true);

            // If the image is wider than 80% of the screen, then scale it further.
            int screenWidth = DisplayUtil.getScreenSize(context).x;
            // For example, on a 720-pixel-wide screen a 600 by 400 image exceeds 576, so scale is
            // 0.96 and it becomes 576 by 384, keeping its aspect ratio.
            if (image.getWidth() > .8f * screenWidth) {
                float scale = .8f * screenWidth / image.getWidth();
                image = Bitmap.createScaledBitmap(image, (int) (scale * image.getWidth()), (int) (scale * image.getHeight()), true);
            }

            // Add the image to *ss*, and center it horizontally among the other text.
            SpannableString spannableString = new SpannableString(" ");
            // The single space only carries the spans: the image span draws the bitmap in its
            // place and the alignment span centers that paragraph.
            spannableString.setSpan(new ImageSpan(context, image, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.append(spannableString);
            ss.append(lineBreak);
        }
        // When the spec's width or height is not positive, only the text is returned.
        return ss;
    }

    @Override
    protected void addButtons() {
        super.addButtons();
        // In review mode no extra button is added; otherwise the listener opens the dialog only
        // for a spec with positive width and height, so for an empty spec a click does nothing.
        if (!reviewMode) {
            View.OnClickListener onClickListener = new PointAndShootClickListener(this);
            Button seePointAndShootButton = new Button(context);
            seePointAndShootButton.setTextColor(Color.WHITE);
            seePointAndShootButton.setBackgroundResource(DrawableResources.showquestions_button_dark);
            RelativeLayout.LayoutParams rlParams;
            rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlParams.addRule(RelativeLayout.BELOW, lastViewId);
            rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            seePointAndShootButton.setLayoutParams(rlParams);
            seePointAndShootButton.setText(AplusCommonResourceIds.q3_point_and_shoot);
            seePointAndShootButton.setOnClickListener(onClickListener);
            // The button's fresh id becomes lastViewId so any view added later can be placed below
            // it.
            lastViewId = AppUtils.generateViewId();
            seePointAndShootButton.setId(lastViewId);
            container.addView(seePointAndShootButton);
        }
    }
}
