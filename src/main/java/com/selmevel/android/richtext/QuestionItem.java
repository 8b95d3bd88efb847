// An item (node) of a connect question, with the user's position and the review position.
package com.selmevel.android.richtext;

import java.io.Serializable;

/**
 * index, text and fixed position come from the file and never change; only x and y belong to the
 * user.
 */
public class QuestionItem implements Serializable {
	private final int index;
	private final String text;
	/**
	 * The fixed position is never saved with the answer; it comes from the file every time.
	 */
	private final float fixedX, fixedY;
	/** The user's position in 768-wide units; (0, 0) when not placed yet. */
	private float x, y;

	QuestionItem(int index, String text, float fixedX, float fixedY) {
		this.index = index;
		this.text = text;
		this.fixedX = fixedX;
		this.fixedY = fixedY;
	}

	public String getText() {
		return text;
	}

	/** Position among the question's items. */
	public int getIndex() {
		return index;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/** The position shown in review. */
	public float getFixedX() {
		return fixedX;
	}

	public float getFixedY() {
		return fixedY;
	}

	/**
	 * QuestionModel.clearAnswer calls this with (0, 0) to mark the item unplaced.
	 */
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
