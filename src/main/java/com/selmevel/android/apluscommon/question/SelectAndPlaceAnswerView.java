/*
 * Shows the answer to a select-and-place question, an exhibit whose image is divided into slots,
 * and adds a button that opens the exhibit placer dialog. buildAnswerText produces text only when
 * the exhibit has an image: an optional verdict, an answer heading, then a copy of the image in
 * which every source slot is blanked white and each cut-out piece is redrawn at the slots that
 * getSlotImageIndex maps to it. The copy is scaled for screen density, capped at 80% of the screen
 * width and embedded as a centered image span. addButtons adds its button below the base buttons,
 * only outside review mode and only when an image exists.
 */
package com.selmevel.android.apluscommon.question;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.selmevel.android.richtext.Exhibit;
import com.selmevel.android.richtext.ExhibitSlot;
import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances of this class can show a view with the answer to a select-and-place
 * question, and with an additional button to show the user's answer in a dialog.
 */
public class SelectAndPlaceAnswerView extends QuestionAnswerView {
    SelectAndPlaceAnswerView(
            boolean showAnswer, boolean solutionView,
            View rootView, int position, int examNr, int setletNr, int questionNr) {
        super(showAnswer, solutionView, rootView,
                position, examNr, setletNr, questionNr);
    }

    @Override
    protected SpannableStringBuilder buildAnswerText(boolean noCorrectIncorrect) {
        Exhibit exhibit = (Exhibit) getQuestion();
        SpannableStringBuilder ss = new SpannableStringBuilder();
        int propertyStartPosition = 0;
        // Without an image the builder is returned empty, with neither verdict nor heading.
        if (exhibit.getImage() != null) {
            // With noCorrectIncorrect true the verdict is skipped; propertyStartPosition then
            // stays 0 and the size span after the heading covers the whole text.
            if (!noCorrectIncorrect) {
                ss.append(context.getText(AplusCommonResourceIds.showquestion_your_answer_is));
                ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                propertyStartPosition = ss.length();
                ForegroundColorSpan foregroundColorSpan;
                if (exhibit.isCorrect()) {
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

            Bitmap image = exhibit.getImage();
            // The copy is mutable so a Canvas can draw on it; the original stays unmarked and is
            // still needed below as the source of the slot crops.
            Bitmap markedUpImage = image.copy(Bitmap.Config.ARGB_8888, true);
            // Holds one entry per slot in getSlots() order, a crop for a source slot and null
            // otherwise, so list positions match slot positions.
            List<Bitmap> slotImages = new ArrayList<>();

            Canvas canvas = new Canvas(markedUpImage);
            Paint paint = new Paint();
            // A white fill-and-stroke paint erases each source slot's rectangle on the copy.
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.WHITE);

            // Blank out each filled slot, remembering what was in it.
            for (ExhibitSlot slot : exhibit.getSlots())
                if (slot.isSource()) {
                    int x = slot.getX();
                    int y = slot.getY();
                    int width = slot.getWidth();
                    int height = slot.getHeight();
                    canvas.drawRect(x, y, x + width, y + height, paint);
                    // The crop is taken from the original image, not the copy, so it keeps the
                    // slot's content even though that rectangle on the copy was just blanked.
                    slotImages.add(Bitmap.createBitmap(image, x, y, width, height));
                } else
                    slotImages.add(null);

            // Draw the remembered slot contents at the positions they were placed in.
            for (int i = 0; i < exhibit.getSlotCount(); i++) {
                // j is a position in slotImages, and so in getSlots(); a negative j draws nothing
                // for slot i. For example, if slot 3 maps to 0, the piece cut from slot 0 is drawn
                // with its top-left corner at slot 3's x and y. All blanking happens in the loop
                // above, so no piece drawn here is erased afterwards.
                int j = exhibit.getSlotImageIndex(i);
                if (j >= 0)
                    canvas.drawBitmap(slotImages.get(j), exhibit.getSlot(i).getX(), exhibit.getSlot(i).getY(), paint);
            }

            // Scale the image to a density-independent size.
            float density = DisplayUtil.getDensity(context);
            // For example, with density 1.5 a 400 by 300 image becomes 600 by 450; the int casts
            // truncate any fraction.
            if (density != 1)
                markedUpImage = Bitmap.createScaledBitmap(markedUpImage, (int) (density * markedUpImage.getWidth()), (int) (density * markedUpImage.getHeight()), true);

            // If the image is wider than 80% of the screen, then scale it further.
            int width = DisplayUtil.getScreenSize(context).x;
            // Here width is the screen width in pixels; for example, on a 1000-pixel screen a 1000
            // by 500 image exceeds 800, so scale is 0.8 and it becomes 800 by 400.
            if (markedUpImage.getWidth() > .8f * width) {
                float scale = .8f * width / markedUpImage.getWidth();
                markedUpImage = Bitmap.createScaledBitmap(markedUpImage, (int) (scale * markedUpImage.getWidth()), (int) (scale * markedUpImage.getHeight()), true);
            }

            // Add the image to *ss*, and center it horizontally among the other text.
            SpannableString spannableString = new SpannableString(" ");
            // The single space only carries the spans: the image span draws the bitmap in its
            // place and the alignment span centers that paragraph, which the following line break
            // ends.
            spannableString.setSpan(new ImageSpan(context, markedUpImage, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.append(spannableString);
            ss.append(lineBreak);
        }
        // Holds the verdict, heading and image when the exhibit has an image, and is empty
        // otherwise.
        return ss;
    }

    @Override
    protected void addButtons() {
        // The base buttons are added first, so lastViewId names the last of them and this button is
        // placed below it.
        super.addButtons();
        // In review mode no extra button is created.
        if (!reviewMode) {
            View.OnClickListener onClickListener = new SelectAndPlaceClickListener(this);
            Button seeSelectAndPlaceButton = new Button(context);
            seeSelectAndPlaceButton.setTextColor(Color.WHITE);
            seeSelectAndPlaceButton.setBackgroundResource(DrawableResources.showquestions_button_dark);
            RelativeLayout.LayoutParams rlParams;
            rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlParams.addRule(RelativeLayout.BELOW, lastViewId);
            rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            seeSelectAndPlaceButton.setLayoutParams(rlParams);
            seeSelectAndPlaceButton.setText(AplusCommonResourceIds.q2_select_and_place);
            seeSelectAndPlaceButton.setOnClickListener(onClickListener);
            // lastViewId is updated so that any later view can be placed below this button.
            lastViewId = AppUtils.generateViewId();
            seeSelectAndPlaceButton.setId(lastViewId);
            // The button is added only when the exhibit has an image, matching buildAnswerText,
            // which shows nothing without one.
            if (((Exhibit) getQuestion()).getImage() != null)
                container.addView(seeSelectAndPlaceButton);
        }
    }
}
