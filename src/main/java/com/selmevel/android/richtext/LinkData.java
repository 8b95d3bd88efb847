// A link of a connect question: a palette answer joining two items, with its label position.
package com.selmevel.android.richtext;

import java.io.Serializable;

public class LinkData implements Serializable {
	/**
	 * Fixed for the link's life; it indexes the question's answer list, whose type decides in
	 * QuestionModel.keys whether from and to may be swapped.
	 */
	private final int answerIndex;
	/**
	 * The ends are item indexes and can be changed, so a link can be re-attached without making a
	 * new one.
	 */
	private int fromIndex, toIndex;
	/** The label's position in 768-wide units. */
	private float x, y;

	/** A link of the model's answer answerIndex from item fromIndex to item toIndex. */
	public LinkData(QuestionModel model, int answerIndex, int fromIndex, int toIndex) {
		this.answerIndex = answerIndex;
		this.fromIndex = fromIndex;
		this.toIndex = toIndex;
	}

	public int getAnswerIndex() {
		return answerIndex;
	}

	public int getFromIndex() {
		return fromIndex;
	}

	public void setFromIndex(int fromIndex) {
		this.fromIndex = fromIndex;
	}

	public int getToIndex() {
		return toIndex;
	}

	public void setToIndex(int toIndex) {
		this.toIndex = toIndex;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/**
	 * x and y stay 0 until set; QuestionModel.readLink sets them right after construction.
	 */
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
