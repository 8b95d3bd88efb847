// A mark of an image question: a rectangle in image pixels.
package com.selmevel.android.richtext;

import java.io.Serializable;

/**
 * Immutable once built: the four edges are set only by the package-private constructor and read
 * through the getters below.
 */
public class ImageMark implements Serializable {
	/**
	 * Edges are in image pixels; nothing here checks that left is below right or top below bottom.
	 */
	private final int left, top, right, bottom;

	ImageMark(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}
}
