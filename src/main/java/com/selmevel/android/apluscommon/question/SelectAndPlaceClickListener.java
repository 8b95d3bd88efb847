package com.selmevel.android.apluscommon.question;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.selmevel.android.richtext.Exhibit;

/**
 * Instances of this class can respond to the select-and-place button.
 *
 * @see SelectAndPlaceAnswerView
 */
class SelectAndPlaceClickListener implements View.OnClickListener {
    /**
     * This is the answer view whose question and context are handed to the dialog.
     */
    final SelectAndPlaceAnswerView outer;

    /**
     * Set up to respond to clicks for the given enclosing {@link SelectAndPlaceAnswerView}.
     *
     * @param outer the enclosing view
     */
    SelectAndPlaceClickListener(SelectAndPlaceAnswerView outer) {
        this.outer = outer;
    }

    /**
     * React to a user's click on the select-and-place button.
     *
     * @param v the button
     */
    @Override
    public void onClick(
            @SuppressWarnings("unused") View v) {
        FragmentTransaction ft;
        ExhibitPlacerDialog newFragment = new ExhibitPlacerDialog();
        // The exhibit is passed in before showing. The cast on the next line requires the view's
        // context to be a FragmentActivity, or it throws ClassCastException.
        newFragment.setup((Exhibit) outer.getQuestion(), outer.context);
        ft = ((FragmentActivity) outer.context).getSupportFragmentManager().beginTransaction();
        newFragment.show(ft, "dialog");
    }
}
