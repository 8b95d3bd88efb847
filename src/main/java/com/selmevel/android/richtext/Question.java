// Abstract question of an exam file: common fields, run flags, note, wrong counter and the type dispatch.
package com.selmevel.android.richtext;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Subclasses read their own fields after the super constructor, so the stream order is always type
 * code, common fields, then the type's fields.
 */
public abstract class Question implements Serializable {
	/** Type code 0..9, read by Question.read before the constructor runs. */
	private int type;
	/** Zero-based number within its exam; set by the parser. */
	int index;
	/** Section id (0 = no section). */
	private final int code;
	/** Section name; set by the parser from the file's section names, null for none. */
	String label;
	private final Document document;
	private final Document explanation;
	/** Exhibit images (PNG bytes each), decoded with AppSetup.decodeBitmap when shown. */
	private final ArrayList<byte[]> exhibits = new ArrayList<byte[]>();
	private boolean marked;
	private boolean inSession;
	boolean committed;
	private String note = "";
	/** How many runs this question was answered wrongly in. */
	int points;

	/**
	 * Reads the common fields: section id, question text, explanation, then the exhibit count
	 * and each exhibit image.
	 */
	protected Question(DataInputStream in) throws IOException {
		// Order is fixed by the file; reading out of order would shift every later field.
		code = in.readInt();
		document = readDocument(in);
		explanation = readDocument(in);
		// A negative count adds no exhibits, since the loop then does not run.
		int n = in.readInt();
		for (int i = 0; i < n; i++)
			exhibits.add(readBytes(in));
	}

	/**
	 * Reads the type code, then the question of that type. Code 6 has no question type.
	 */
	static Question read(DataInputStream in) throws IOException {
		// Code 6 falls to the default, so it stops the read with an IOException like any unknown
		// code.
		int type = in.readInt();
		Question q;
		switch (type) {
		case 0: q = new Course(in); break;
		case 1: q = new CheckQuestion(in); break;
		case 2: q = new Exhibit(in); break;
		case 3: q = new PointQuestion(in); break;
		case 4: q = new QuestionState(in); break;
		case 5: q = new Selection(in); break;
		case 7: q = new QuestionModel(in); break;
		case 8: q = new TextAnswerItem(in); break;
		case 9: q = new ImageAnswerItem(in); break;
		default: throw new IOException("unknown question type " + type);
		}
		// Assigned after construction, so getType returns 0 while a subclass constructor runs.
		q.type = type;
		return q;
	}

	/** An int length, then that many bytes of rich-text items; 0 gives null. */
	static Document readDocument(DataInputStream in) throws IOException {
		byte[] data = readBytes(in);
		// An empty block means no text: callers get null, not an empty Document, and must check
		// for it.
		if (data.length == 0)
			return null;
		return new Document(new BlockReader(data));
	}

	/** An int length, then that many bytes (an empty array for 0). */
	static byte[] readBytes(DataInputStream in) throws IOException {
		// A negative length throws NegativeArraySizeException; readFully throws EOFException if
		// the stream ends before the block does.
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		return data;
	}

	/** The type code; QuestionFragment picks the view with it. */
	public int getType() {
		return type;
	}

	public int getIndex() {
		return index;
	}

	public int getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}

	/** The question text. */
	public Document getDocument() {
		return document;
	}

	/** The explanation shown with the answer; may be null. */
	public Document getExplanation() {
		return explanation;
	}

	public List<byte[]> getExhibits() {
		return exhibits;
	}

	public boolean isMarked() {
		return marked;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}

	public boolean isInSession() {
		return inSession;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/** The wrong counter: in how many runs the question was answered wrongly. */
	public int getPoints() {
		return points;
	}

	/** Takes the question into the current run (true) or out of it. */
	public void prepare(boolean inSession) {
		this.inSession = inSession;
	}

	/** Evaluates the answer at the end of a run: a wrong answer adds one to the wrong counter, once a run. */
	public void commit() {
		// Wrong answer in the run: points goes up once and committed turns true, so a second
		// commit in the same run adds nothing; out of the run nothing is counted.
		if (inSession && !committed && !isCorrect())
			points++;
		// Leaving the run resets committed to false, so the next run can count again.
		committed = inSession;
	}

	/** Ends the run: out of the session, unmarked, answer emptied. */
	void clearFlags() {
		// points and the note survive; only the run state and the answer are reset.
		inSession = false;
		committed = false;
		marked = false;
		// Each type decides what an empty answer is, such as (0, 0) for a point.
		clearAnswer();
	}

	/** Evaluates the user's current answer. */
	public abstract boolean isCorrect();

	/** The user has given an answer. */
	public abstract boolean isComplete();

	/** Empties the user's answer. */
	protected abstract void clearAnswer();

	/** Writes the user's answer only. */
	protected abstract void writeAnswer(DataOutputStream out) throws IOException;

	/** Reads what writeAnswer wrote. */
	protected abstract void readAnswer(DataInputStream in) throws IOException;

	/** Reorders the options when choices are shuffled; by default nothing. */
	protected void shuffle(Random random) {
	}

	/** Writes the marked flag, the note and the in-session flag, then the answer. */
	public final void saveAnswer(DataOutputStream out) throws IOException {
		// restoreAnswer reads these back in the same order; committed and points are not part of
		// this record.
		out.writeBoolean(marked);
		// writeUTF throws UTFDataFormatException for a note over 65535 encoded bytes.
		out.writeUTF(note);
		out.writeBoolean(inSession);
		writeAnswer(out);
	}

	/** Reads what saveAnswer wrote. */
	public final void restoreAnswer(DataInputStream in) throws IOException {
		// Fields are set directly without clearing first; each readAnswer decides whether to reset
		// the previous answer.
		marked = in.readBoolean();
		note = in.readUTF();
		inSession = in.readBoolean();
		readAnswer(in);
	}
}
