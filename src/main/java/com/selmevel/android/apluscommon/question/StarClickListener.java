/*
 * Toggles the star button's Boolean tag and icon on each click, then writes the new state to the
 * question fetched through the fragment.
 */
package com.selmevel.android.apluscommon.question;

import android.view.View;
import android.widget.Button;

import com.selmevel.android.richtext.Question;

class StarClickListener implements View.OnClickListener {

	final QuestionFragment fragment;

	StarClickListener(QuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The tag must be the Boolean set in onCreateView. The icon changes first, and the
		// question is only updated when its marked state differs.
		boolean star = !((Boolean)v.getTag());
		v.setTag(Boolean.valueOf(star));
		Button b = (Button) v;
		if(star) {
			b.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.btn_star_big_on, 0, 0, 0);
		}
		else {
			b.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.btn_star_big_off, 0, 0, 0);
		}
		Question question = fragment.getCurrentQuestion();
		if(question.isMarked() != star) {
			question.setMarked(star);
		}
	}

}
