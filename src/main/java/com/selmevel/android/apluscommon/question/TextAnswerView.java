/*
 * Shows a free-text question: createViews stacks a spacer, a bold prompt and an edit box holding
 * the item's response, and buildAnswerText writes the summary listing every accepted answer. In
 * review mode the edit box is disabled and coloured by whether the item is correct.
 */
package com.selmevel.android.apluscommon.question;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.apluscommon.AplusCommonResourceIds;
import com.selmevel.android.richtext.TextAnswerItem;

public class TextAnswerView extends BaseQuestionView {

    TextAnswerView(boolean showAnswer, boolean solutionView, View rootView, int position, int examNr, int setletNr, int questionNr) {
        super(showAnswer, solutionView, rootView, position, examNr, setletNr, questionNr);
    }

    @Override
    protected SpannableStringBuilder buildAnswerText(boolean answerOnly) {
        TextAnswerItem item = (TextAnswerItem) getQuestion();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Stays 0 in answer-only mode, so the final size span then covers the whole text.
        int startOfSeparator = 0;
        // Outside answer-only mode the text opens with the verdict, green when correct and red
        // otherwise.
        if (!answerOnly) {
            builder.append(context.getText(AplusCommonResourceIds.showquestion_your_answer_is));
            builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), 0,
                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            final int start = builder.length();
            ForegroundColorSpan color;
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
            // Points at the line break about to be appended, so the later size span starts there
            // instead of covering the heading again.
            startOfSeparator = builder.length();
            builder.append(lineBreak);
        }
        builder.append(context.getText(AplusCommonResourceIds.answer));
        // Each answer is quoted, bolded inside the quotes and followed by the q8_or text; for
        // answers cat and dog this yields the label, then "cat", the q8_or text, "dog", the q8_or
        // text.
        for (int i = 0; i < item.getAnswerCount(); i++) {
            builder.append("\"");
            final int start = builder.length();
            builder.append(item.getAnswer(i));
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("\"");
            builder.append(context.getText(AplusCommonResourceIds.q8_or));
        }
        // Cuts the q8_or text that follows the last answer, measured by its length, so the
        // separator stays only between answers.
        builder.delete(builder.length() - context.getText(AplusCommonResourceIds.q8_or).length(), builder.length());
        // Sizes from the lineBreak through the answers. The lineBreak appended next is left
        // unsized.
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), startOfSeparator,
                builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(lineBreak);
        return builder;
    }

    @Override
    protected void createViews() {
        TextAnswerItem item = (TextAnswerItem) getQuestion();
        RelativeLayout.LayoutParams params;
        // Spacer whose 18-pixel bottom padding puts space above the prompt.
        FrameLayout blankLine = new FrameLayout(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Each view is placed below the previous one through lastViewId. lastViewId is reassigned after
        // every view, so views must be added in this order.
        params.addRule(RelativeLayout.BELOW, lastViewId);
        blankLine.setLayoutParams(params);
        lastViewId = AppUtils.generateViewId();
        blankLine.setId(lastViewId);
        blankLine.setPadding(0, 0, 0, 18);
        container.addView(blankLine);
        
        TextView responseText = new TextView(context);
        responseText.setTypeface(null, Typeface.BOLD);
        responseText.setTextSize(DisplayUtil.getTextSize());
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, lastViewId);
        responseText.setLayoutParams(params);
        responseText.setText(AplusCommonResourceIds.q8_your_response);
        lastViewId = AppUtils.generateViewId();
        responseText.setId(lastViewId);
        container.addView(responseText);
        
        EditText editText = new EditText(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, lastViewId);
        editText.setHint(AplusCommonResourceIds.q8_text_hint);
        editText.setLayoutParams(params);
        editText.setTypeface(Typeface.SERIF);
        editText.setTextSize(DisplayUtil.getTextSize());
        editText.setFocusableInTouchMode(true);
        // Prefills the edit box with the stored response before the watcher is attached, so this
        // initial setText does not reach that watcher.
        editText.setText(item.getResponse());
        editText.addTextChangedListener(new ResponseTextWatcher(this));
        lastViewId = AppUtils.generateViewId();
        editText.setId(lastViewId);
        // Review mode locks the box and shows the response green when correct, red otherwise.
        if (reviewMode) {
            editText.setEnabled(false);
            if (item.isCorrect()) {
                editText.setTextColor(Color.rgb(0, 128, 0));
            } else {
                editText.setTextColor(Color.RED);
            }
            
        }
        container.addView(editText);
        editText.requestFocus();
    }

}
