package com.selmevel.android.apluscommon.question;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.selmevel.android.richtext.PointQuestion;

/**
 * Instances of this class can respond to the point-and-shoot
 * button in a {@link PointAndShootAnswerView}.
 */
class PointAndShootClickListener implements View.OnClickListener {
    /**
     * This is the answer view whose question and context the dialog uses.
     */
    final PointAndShootAnswerView outer;

    /**
     * Set up to respond to clicks for the given enclosing {@link PointAndShootAnswerView}.
     *
     * @param outer the enclosing view
     */
    PointAndShootClickListener(PointAndShootAnswerView outer) {
        this.outer = outer;
    }

    /**
     * React to a user's click on the point-and-shoot button.
     * The dialog is only shown when the question has a non-empty area.
     *
     * @param v the button
     */
    @Override
    public void onClick(
            @SuppressWarnings("unused") View v) {
        FragmentTransaction ft;
        PointQuestion pointQuestion = (PointQuestion) outer.getQuestion();
        // This is the same non-empty-area test as buildAnswerText. With a zero or negative width
        // or height, a click does nothing.
        if (pointQuestion.getSpec().getWidth() > 0 && pointQuestion.getSpec().getHeight() > 0) {
            ContentDialog newFragment = new ContentDialog();
            newFragment.setQuestion(pointQuestion);
            // The view's context must be a FragmentActivity, or this cast throws
            // ClassCastException.
            ft = ((FragmentActivity) outer.context).getSupportFragmentManager().beginTransaction();
            newFragment.show(ft, "dialog");
        }
    }
}
