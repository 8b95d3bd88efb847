// Base of the question views whose answer is given with options, lists or a dialog; it builds the page as BaseQuestionView does.
package com.selmevel.android.apluscommon.question;

import android.view.View;

/**
 * Adds no members; it only sets this group of views apart from BaseQuestionView's other
 * subclasses.
 */
abstract class QuestionAnswerView extends BaseQuestionView {

	QuestionAnswerView(boolean showAnswer, boolean solutionView, View rootView, int position, int examNr, int setletNr, int questionNr) {
		// All arguments go to BaseQuestionView unchanged.
		super(showAnswer, solutionView, rootView, position, examNr, setletNr, questionNr);
	}
}
