// Image question (type 9): the user toggles marks on an image to match their correct states.
package com.selmevel.android.richtext;

import android.graphics.Bitmap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ImageAnswerItem extends Question {
	private final byte[] image;
	private final ImageMarks marks = new ImageMarks();
	private final MarkStates states = new MarkStates();
	/** The user's state of each mark. */
	private final boolean[] marked;

	/** Reads the image, then the marks: left, top, right, bottom and the correct state of each. */
	ImageAnswerItem(DataInputStream in) throws IOException {
		super(in);
		image = readBytes(in);
		int n = in.readInt();
		for (int i = 0; i < n; i++) {
			marks.add(new ImageMark(in.readInt(), in.readInt(), in.readInt(), in.readInt()));
			states.add(in.readBoolean());
		}
		marked = new boolean[n];
	}

	/** The image, or null when the file holds none. */
	public Bitmap getImage() {
		return AppSetup.decodeBitmap(image);
	}

	public ImageMarks getMarks() {
		return marks;
	}

	/** The correct states of the marks. */
	public MarkStates getStates() {
		return states;
	}

	/** The user has set mark i. */
	public boolean isMarked(int i) {
		return marked[i];
	}

	/** Toggles the first mark that holds the point (image pixels). */
	public void toggleMarkAt(int x, int y) {
		for (int i = 0; i < marks.size(); i++) {
			ImageMark mark = marks.get(i);
			if (x >= mark.getLeft() && x <= mark.getRight() && y >= mark.getTop() && y <= mark.getBottom()) {
				marked[i] = !marked[i];
				return;
			}
		}
	}

	public void clearAnswers() {
		for (int i = 0; i < marked.length; i++)
			marked[i] = false;
	}

	/** Every mark is in its correct state. */
	@Override
	public boolean isCorrect() {
		for (int i = 0; i < marked.length; i++)
			if (marked[i] != states.get(i))
				return false;
		return true;
	}

	@Override
	public boolean isComplete() {
		for (boolean m : marked)
			if (m)
				return true;
		return false;
	}

	@Override
	protected void clearAnswer() {
		clearAnswers();
	}

	/** The user's state of each mark. */
	@Override
	protected void writeAnswer(DataOutputStream out) throws IOException {
		for (boolean m : marked)
			out.writeBoolean(m);
	}

	@Override
	protected void readAnswer(DataInputStream in) throws IOException {
		for (int i = 0; i < marked.length; i++)
			marked[i] = in.readBoolean();
	}
}
