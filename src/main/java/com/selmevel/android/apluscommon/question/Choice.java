package com.selmevel.android.apluscommon.question;

import com.selmevel.android.richtext.QuestionState;

/*******************************************************************************
 *
 * Choice
 * 
 * This class implements all the methods that a tree question may need
 * individually from the elements of the question's choice array.
 * 
 ******************************************************************************/
class Choice {

	final TreeQuestionView owner;
 
	/**
	 * Index into the question state's choice array. Every getter reads the state live, so nothing
	 * is cached here.
	 */
	private int position;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 * @param position
	 */
	Choice(TreeQuestionView owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	final String getText() {
		return ((QuestionState) owner.getQuestion()).getChoice(position).getText();
	}

	final boolean isChecked() {
		return ((QuestionState) owner.getQuestion()).getChoice(position).isSelected();
	}

	/**
	 * Delegates to selectChoice; the checked flag lives in the state, not in this object.
	 */
	final void select() {
		((QuestionState) owner.getQuestion()).selectChoice(position);
	}
}
