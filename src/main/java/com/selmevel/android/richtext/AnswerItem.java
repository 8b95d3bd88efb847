// A connection label of a connect question's palette; type 1 draws an arrow.
package com.selmevel.android.richtext;

import java.io.Serializable;

public class AnswerItem implements Serializable {
	/**
	 * All three fields are final; an item never changes once read.
	 */
	private final int index;
	private final String text;
	private final int type;

	/**
	 * Package-private, so only richtext code builds items.
	 */
	AnswerItem(int index, String text, int type) {
		this.index = index;
		this.text = text;
		this.type = type;
	}

	public String getText() {
		return text;
	}

	/** Position in the palette. */
	public int getIndex() {
		return index;
	}

	/** 1 for an arrow from the first item to the second, else a plain line. */
	public int getType() {
		return type;
	}
}
