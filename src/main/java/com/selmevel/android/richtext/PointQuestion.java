// Point-and-shoot question (type 3): the user points at an image; correct inside the answer area.
package com.selmevel.android.richtext;

import android.graphics.Bitmap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PointQuestion extends Question {
	private final byte[] image;
	private final Document details;
	private final PointSpec spec;
	/** The user's point in image pixels; (0, 0) when none. */
	private int pointX, pointY;

	/** Reads the image, the details, then the answer area. */
	PointQuestion(DataInputStream in) throws IOException {
		super(in);
		// Stream order is image bytes, details, then the four ints of the area; the super call has
		// already read the common fields.
		image = readBytes(in);
		details = readDocument(in);
		spec = new PointSpec(in);
	}

	/** The image, or null when the file holds none. */
	public Bitmap getImage() {
		// The stored bytes are passed to AppSetup.decodeBitmap on each call; a zero length in the
		// file gives an empty array here.
		return AppSetup.decodeBitmap(image);
	}

	/** The text shown by the zoom button; may be null. */
	public Document getDetails() {
		return details;
	}

	/** The answer area. */
	public PointSpec getSpec() {
		return spec;
	}

	/** Sets the user's point; (0, 0) clears it. */
	public void setPoint(int x, int y) {
		pointX = x;
		pointY = y;
	}

	public int getPointX() {
		return pointX;
	}

	public int getPointY() {
		return pointY;
	}

	/** The point lies in the answer area; a 0x0 area counts as correct. */
	@Override
	public boolean isCorrect() {
		// An area with zero width and height accepts any answer, even no point at all.
		if (spec.getWidth() == 0 && spec.getHeight() == 0)
			return true;
		// Right and bottom edges are excluded: with x 10 and width 20, pointX 10 to 29 passes and
		// 30 fails.
		return isComplete()
				&& pointX >= spec.getX() && pointX < spec.getX() + spec.getWidth()
				&& pointY >= spec.getY() && pointY < spec.getY() + spec.getHeight();
	}

	@Override
	public boolean isComplete() {
		// A point at exactly (0, 0) counts as no answer, since that pair is the empty value.
		return pointX != 0 || pointY != 0;
	}

	@Override
	protected void clearAnswer() {
		setPoint(0, 0);
	}

	/** The point's x and y. */
	@Override
	protected void writeAnswer(DataOutputStream out) throws IOException {
		// readAnswer reads the two ints back in the same order, x first.
		out.writeInt(pointX);
		out.writeInt(pointY);
	}

	@Override
	protected void readAnswer(DataInputStream in) throws IOException {
		setPoint(in.readInt(), in.readInt());
	}
}
