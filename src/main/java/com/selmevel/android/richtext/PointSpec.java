// The answer area of a point-and-shoot question, in image pixels.
package com.selmevel.android.richtext;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

public class PointSpec implements Serializable {
	/**
	 * x and y are the area's top-left corner; PointQuestion.isCorrect treats the right and bottom
	 * edges as excluded.
	 */
	private final int x, y, width, height;

	/** Reads x, y, width and height. */
	PointSpec(DataInputStream in) throws IOException {
		// Four ints in this order, matching the stream layout PointQuestion reads after its
		// details.
		x = in.readInt();
		y = in.readInt();
		width = in.readInt();
		height = in.readInt();
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
